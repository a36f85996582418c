package app.listeners;

import android.content.DialogInterface;

import com.galnorio.remove.unwantedobject.Activity.MainActivity;

/**
 * OK of the storage error dialog: the dialog closes itself, nothing more happens.
 */
public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public NoOpDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
