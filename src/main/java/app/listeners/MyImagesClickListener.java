package app.listeners;

import android.view.View;

import com.galnorio.remove.unwantedobject.Activity.MainActivity;

/**
 * The My Creation tile: opens MyImages, as the drawer's My Images item does.
 */
public class MyImagesClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MyImagesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(activity.myImagesLayout);
    }
}
