package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galnorio.remove.unwantedobject.Activity.MainActivity;

/**
 * Exit of the exit dialog: closes the dialog and leaves the app.
 */
public class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ExitClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
