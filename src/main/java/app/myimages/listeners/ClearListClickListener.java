package app.myimages.listeners;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.galnorio.remove.unwantedobject.MyCreation.MyImages;

/**
 * Asks the MyImages handler to show the clear-list dialog, or tells the user the list is empty.
 */
public class ClearListClickListener implements View.OnClickListener {

    public final MyImages images;

    public ClearListClickListener(MyImages images) {
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        // The shared static list decides. An empty list only shows a short toast and never reaches
        // the handler.
        if (MyImages.imageFiles.size() > 0) {
            if (MyImages.handler != null) {
                // what = 1 is the only code ClearConfirmHandler acts on.
                Message msg = new Message();
                msg.what = 1;
                MyImages.handler.sendMessage(msg);
            }
        } else {
            Toast.makeText(images, "List is already empty", Toast.LENGTH_SHORT).show();
        }
    }
}
