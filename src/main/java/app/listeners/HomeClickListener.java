/*
 * Takes the user from the image preview back to MainActivity and finishes the preview. The
 * intent's flags make MainActivity the only activity of a fresh task.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.galnorio.remove.unwantedobject.Activity.ImagePreviewActivity;
import com.galnorio.remove.unwantedobject.Activity.MainActivity;

/**
 * Home of the preview: MainActivity becomes the only activity of a fresh task.
 */
public class HomeClickListener implements View.OnClickListener {
    public final ImagePreviewActivity activity;

    public HomeClickListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops any activity left on the task before
        // MainActivity starts, so Back from home can't return to the preview.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
