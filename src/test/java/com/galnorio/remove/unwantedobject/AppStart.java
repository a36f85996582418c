package com.galnorio.remove.unwantedobject;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README: mvn -B test -Dtest=AppStart): runs the app in Robolectric as a launcher does.
 * It starts the manifest's launcher activity, grants storage and camera as a user does at the
 * prompt, lets the splash time pass, and follows the screens that start until one stays; it prints
 * that screen and writes its picture to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            ShadowActivity.PermissionsRequest prompt = shadowOf(screen).getLastRequestedPermission();
            if (prompt != null) {
                // The system's permission prompt: the user allows everything it asks for.
                shadowOf(screen).getNextStartedActivity();
                shadowOf(app).grantPermissions(prompt.requestedPermissions);
                screen.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[prompt.requestedPermissions.length]);
            }
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("Reached screen: " + screen.getClass().getSimpleName());
        View decor = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
