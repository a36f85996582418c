/*
 * Robolectric tests of the splash screen's start-up path. If storage and camera permissions are
 * already granted, the splash opens the main screen after a delay. If they are not, it asks for
 * both. Granting both at the prompt opens the main screen. Each test builds the splash through its
 * full lifecycle, then either moves the main looper's clock forward or calls the permission
 * callback directly.
 */
package com.galnorio.remove.unwantedobject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnorio.remove.unwantedobject.Activity.MainActivity;
import com.galnorio.remove.unwantedobject.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String CAMERA = "android.permission.CAMERA";

    @Test
    public void splashWithPermissionsReachesMainAfterItsDelay() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE, CAMERA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2.9 s nothing has started, and 200 ms later (3.1 s in all) the main screen has, so
        // the launch delay falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashWithoutPermissionsAsksForBoth() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With nothing granted, the request comes with code 200, and storage is listed before
        // camera, as the array check requires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{STORAGE, CAMERA}, request.requestedPermissions);
    }

    @Test
    public void grantingBothAtThePromptOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A result of 0 is PackageManager.PERMISSION_GRANTED for both permissions. The main screen
        // is expected at once, without idling the looper, so the start has to happen inside the
        // callback.
        splash.onRequestPermissionsResult(200, new String[]{STORAGE, CAMERA}, new int[]{0, 0});
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
