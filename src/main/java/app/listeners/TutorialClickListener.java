/*
 * Opens TutorialActivity when the Tutorials tile is tapped. MainActivity isn't finished here, so
 * it stays below the tutorial.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galnorio.remove.unwantedobject.Activity.MainActivity;
import com.galnorio.remove.unwantedobject.Tutorial.TutorialActivity;

/**
 * The Tutorials tile: opens TutorialActivity.
 */
public class TutorialClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public TutorialClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, TutorialActivity.class));
    }
}
