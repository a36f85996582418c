/*
 * Robolectric tests for the finished-image preview screen: sharing to specific apps, the general
 * share chooser, the home button, the native ad area and the rating prompt. setUp writes a 20 by
 * 10 image into the app's output folder, and open() stores the given count under the "firsttime"
 * preference before starting the screen with that image's path. install() registers a fake app
 * that accepts image shares, so a share button can resolve it. Native graphics mode applies to the
 * whole class so the image can be decoded into the preview.
 */
package com.galnorio.remove.unwantedobject;

import static com.galnorio.remove.unwantedobject.TestSupport.idle;
import static com.galnorio.remove.unwantedobject.TestSupport.keepOneStorageRoot;
import static com.galnorio.remove.unwantedobject.TestSupport.removeObjects;
import static com.galnorio.remove.unwantedobject.TestSupport.waitUntil;
import static com.galnorio.remove.unwantedobject.TestSupport.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.galnorio.remove.unwantedobject.Activity.ImagePreviewActivity;
import com.galnorio.remove.unwantedobject.Activity.MainActivity;
import com.galnorio.remove.unwantedobject.rateapp.AppRatingDialog;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    private File picture;

    @Before
    public void setUp() throws Exception {
        keepOneStorageRoot();
        picture = writeJpeg(new File(removeObjects(), "done.jpg"), 20, 10, 0xFF00AA00);
    }

    private ImagePreviewActivity open(int ratingsGiven) {
        // commit() writes synchronously, so the count is in place before the activity reads it
        // during setup().
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("firsttime", ratingsGiven).commit();
        Intent intent = new Intent().putExtra("path", picture.getPath());
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    /** Another app on the device that takes image shares. */
    static void install(String packageName) throws Exception {
        // The activity name is built from the package; resolution depends only on the package and
        // the ACTION_SEND image filter.
        ComponentName component = new ComponentName(packageName, packageName + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void showsThePictureAndTheGoogleAdAfterTheOtherFails() throws Exception {
        // A count of 2 keeps the rating prompt from starting.
        ImagePreviewActivity preview = open(2);
        // The image loads asynchronously, so the test waits until the view has a drawable.
        waitUntil(() -> preview.finalImage.getDrawable() != null);
        idle();
        // After the first ad source fails, its container and the placeholder layout are hidden and
        // a native ad view fills fl_adplaceholder.
        assertEquals(View.GONE, preview.nativeAdContainer.getVisibility());
        assertEquals(View.GONE, preview.tempLayout.getVisibility());
        assertTrue(((android.view.ViewGroup) preview.findViewById(R.id.fl_adplaceholder)).getChildAt(0) instanceof UnifiedNativeAdView);
        assertTrue(preview.unifiedNativeAd != null);
    }

    @Test
    public void shareButtonsSendTheFileToTheirAppOrSayItIsMissing() throws Exception {
        // With activity checking on, starting an intent no activity matches fails, so only the
        // installed package is started and the other buttons fall back to their toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install("com.whatsapp");
        ImagePreviewActivity preview = open(2);
        preview.whatsappButton.performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("com.galnorio.remove.unwantedobject.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("Remove Objects/done.jpg"));

        preview.instagramButton.performClick();
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
        preview.facebookButton.performClick();
        assertEquals("Facebook doesn't installed", ShadowToast.getTextOfLatestToast());
        preview.twitterButton.performClick();
        assertEquals("Twitter doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareMoreAndHome() {
        ImagePreviewActivity preview = open(2);
        preview.shareMoreButton.performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        preview.homeButton.performClick();
        Intent home = shadowOf(preview).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Flags are compared exactly, so any extra flag would fail this.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void ratingPromptOpensOnAboutHalfTheVisitsUntilRatedTwice() {
        // With the count at 1, the prompt is expected on some openings but not all of 20.
        int prompts = 0;
        for (int i = 0; i < 20; i++) {
            Intent next = shadowOf(open(1)).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(AppRatingDialog.class.getName())) {
                prompts++;
            }
        }
        assertTrue(prompts > 0 && prompts < 20);
        // At a count of 2 no opening starts anything.
        for (int i = 0; i < 10; i++) {
            assertEquals(null, shadowOf(open(2)).getNextStartedActivity());
        }
    }
}
