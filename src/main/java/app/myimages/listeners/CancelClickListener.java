/*
 * Dialog button handler that only cancels the dialog; the adapter passed to its constructor is not
 * kept.
 */
package app.myimages.listeners;

import android.content.DialogInterface;

import com.galnorio.remove.unwantedobject.MyCreation.MyImages;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(MyImages.ImageAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
