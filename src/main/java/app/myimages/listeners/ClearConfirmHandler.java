/*
 * Message callback that, when what is 1, shows a Yes/No dialog in the adapter's context. Yes hands
 * off to ClearAllClickListener and No to CancelClickListener.
 */
package app.myimages.listeners;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.galnorio.remove.unwantedobject.MyCreation.MyImages;

/**
 * Handler.Callback that, when msg.what == 1, shows the "Clear list?" confirmation dialog.
 */
public class ClearConfirmHandler implements Handler.Callback {

    public final MyImages.ImageAdapter adapter;

    public ClearConfirmHandler(MyImages.ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            msg.what = 0;
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle("Delete!");
            // This second setTitle replaces the first, so the dialog shows only the clear-list
            // question.
            builder.setTitle("Are you sure you want to clear list?");
            // setCancelable(false) keeps back presses and outside taps from dismissing it, so one
            // of the buttons must be chosen.
            builder.setMessage("Click yes to delete all images!").setCancelable(false)
                    .setPositiveButton("Yes", new ClearAllClickListener(adapter))
                    .setNegativeButton("No", new CancelClickListener(adapter));
            builder.create().show();
        }
        // Returning false lets the Handler's own handleMessage run as well, whatever the value of
        // what.
        return false;
    }
}
