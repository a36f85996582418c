package app.listeners;

import android.view.View;

import com.galnorio.remove.unwantedobject.Activity.MainActivity;

/**
 * Shares the app, as the drawer's Share item does.
 */
public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(activity.shareAppLayout);
    }
}
