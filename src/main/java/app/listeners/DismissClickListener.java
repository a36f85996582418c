/*
 * Closes the exit dialog it was built with and does nothing more: the app stays open, whereas
 * ExitClickListener also calls finishAffinity after dismissing.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galnorio.remove.unwantedobject.Activity.MainActivity;

/**
 * Cancel of the exit dialog: closes the dialog only.
 */
public class DismissClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public DismissClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
