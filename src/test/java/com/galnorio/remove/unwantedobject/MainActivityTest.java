/*
 * Robolectric tests for the home screen: each test builds MainActivity through start(), clicks a
 * view and reads the intent Robolectric recorded for the next started activity. The drawer, the
 * exit dialog, the offline layout, the camera flow and destroy-time cache cleanup are checked
 * through the screen's public fields. keepOneStorageRoot runs before every test so storage paths
 * resolve consistently. Network or storage state is changed before start() when creation must see
 * it, and after start() when only a later click should.
 */
package com.galnorio.remove.unwantedobject;

import static com.galnorio.remove.unwantedobject.TestSupport.clickNavigation;
import static com.galnorio.remove.unwantedobject.TestSupport.goOffline;
import static com.galnorio.remove.unwantedobject.TestSupport.idle;
import static com.galnorio.remove.unwantedobject.TestSupport.keepOneStorageRoot;
import static com.galnorio.remove.unwantedobject.TestSupport.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.view.GravityCompat;

import app.media.MediaHelper;

import com.galnorio.remove.unwantedobject.Activity.GalnoRioActivity;
import com.galnorio.remove.unwantedobject.Activity.MainActivity;
import com.galnorio.remove.unwantedobject.MyCreation.MyImages;
import com.galnorio.remove.unwantedobject.PhotoSelect.FolderImageActivity;
import com.galnorio.remove.unwantedobject.Tutorial.TutorialActivity;
import com.galnorio.remove.unwantedobject.rateapp.AppRatingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        keepOneStorageRoot();
    }

    private MainActivity start() {
        // setup() runs create, start, resume and visible; idle() then runs anything the activity
        // posted to the main looper.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static String started(Activity activity) {
        // Pops the next recorded startActivity intent, so successive calls check clicks in order;
        // if nothing was started the chained calls throw a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity main = start();
        main.findViewById(R.id.gallary).performClick();
        assertEquals(FolderImageActivity.class.getName(), started(main));
        main.findViewById(R.id.mycreation).performClick();
        assertEquals(MyImages.class.getName(), started(main));
        main.findViewById(R.id.tutorials).performClick();
        assertEquals(TutorialActivity.class.getName(), started(main));
    }

    /** Lets the drawer's slide run its frames to the end. */
    private static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Drawing the decor view into an off-screen bitmap of its own size makes the drawer
        // compute its animation frames during draw, which idling the looper alone would not do.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms give one second of simulated time, with one draw after each step.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    @Test
    public void toolbarOpensTheDrawerAndBackClosesIt() {
        MainActivity main = start();
        clickNavigation(main.toolbar);
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back should close the drawer rather than show the exit dialog, as
        // the final assertion checks.
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Passes when no dialog was ever shown or the latest one is hidden.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawerItems() {
        MainActivity main = start();
        // Drawer entries are clicked by id without opening the drawer first.
        main.findViewById(R.id.myimage).performClick();
        assertEquals(MyImages.class.getName(), started(main));
        main.findViewById(R.id.rateapp).performClick();
        assertEquals(AppRatingDialog.class.getName(), started(main));

        main.findViewById(R.id.shareapp).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the actual share intent in EXTRA_INTENT, and its text must carry the
        // app's store details id.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.galnorio.remove.unwantedobject"));

        main.findViewById(R.id.feedback).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals("text/plain", mail.getType());
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // With no mail app registered, the feedback intent has no component set and is left for
        // the system to resolve.
        assertEquals(null, mail.getComponent());
    }

    @Test
    public void feedbackGoesToGmailWhenInstalled() {
        MainActivity main = start();
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        // Registers a mail compose activity with an ACTION_SEND text/plain filter; once it
        // resolves, the feedback click should target that component explicitly.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(gmail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType declares a checked exception that a valid literal type never triggers,
            // so it is rethrown as an assertion error.
            throw new AssertionError(e);
        }
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(gmail, filter);
        main.findViewById(R.id.feedback).performClick();
        assertEquals(gmail, shadowOf(main).getNextStartedActivity().getComponent());
    }

    @Test
    public void backShowsTheExitDialog() {
        MainActivity main = start();
        // Each back press shows the exit dialog, and its buttons are tried in turn: cancel hides
        // it, share starts a chooser, exit hides it and finishes the activity.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        main.cancelButton.performClick();
        assertFalse(dialog.isShowing());

        main.onBackPressed();
        main.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        main.exitButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineHidesTheAdsAndShowsTheHomeImage() {
        // Offline is set before start(), so the layout chosen during creation already sees no
        // network.
        goOffline();
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.homeImage.getVisibility());
        assertEquals(View.GONE, main.homeFrameLayout.getVisibility());
        assertEquals(View.GONE, main.adPlaceholderLayout.getVisibility());
    }

    @Test
    public void destroyEmptiesTheCameraCache() throws Exception {
        // Only the contents of .cache should go on destroy; kept.jpg in the parent folder shows
        // the cleanup stays inside that folder.
        File cache = new File(Environment.getExternalStorageDirectory(), "Remove Objects/.temp/.cache");
        File shot = writeJpeg(new File(cache, "shot.jpg"), 4, 4, 0xFF0000FF);
        File kept = writeJpeg(new File(cache.getParentFile(), "kept.jpg"), 4, 4, 0xFF0000FF);
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertFalse(shot.exists());
        assertTrue(kept.exists());

        // delete() succeeds because the destroy above emptied the folder; a plain file of the same
        // name then checks that destroy leaves a non-directory .cache in place.
        cache.delete();
        assertTrue(cache.createNewFile());
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertTrue(cache.exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraShotOpensTheEditorTurnedByItsExif() throws Exception {
        // Storage is marked mounted before the click, since the camera path checks it, as the
        // removed-storage test below shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = start();
        main.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // receiveResult below looks up the request code by this same intent, so the result comes
        // back with code 100.
        assertEquals(100, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.galnorio.remove.unwantedobject.provider", output.getAuthority());

        // The camera app writes its photo where it was told to.
        String path = MediaHelper.getInstance().imagePath;
        // The EXIF orientation ROTATE_90 written next should reach the editor as 90 in the
        // "orient" extra.
        writeJpeg(new File(path), 8, 4, 0xFF00FF00);
        ExifInterface exif = new ExifInterface(path);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);

        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(GalnoRioActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(path, editor.getStringExtra("path"));
        assertEquals(90, editor.getIntExtra("orient", 0));
    }

    @Test
    public void cameraWithoutStorageShowsTheErrorDialog() {
        MainActivity main = start();
        // Storage is removed after start() and before the click, so only the camera click sees it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        main.findViewById(R.id.camera).performClick();
        // Instead of starting the capture, the click shows a managed dialog by id, and no activity
        // for result is started.
        assertEquals(Integer.valueOf(801), shadowOf(main).getLastShownDialogId());
        assertNotNull(shadowOf(main).getDialogById(801));
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
    }
}
