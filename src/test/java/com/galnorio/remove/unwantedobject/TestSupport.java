package com.galnorio.remove.unwantedobject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Helpers the tests share: the main looper, background work, storage and pictures. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while background threads (AsyncTask, Glide) work. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Taps the toolbar's navigation button, as a user does. */
    public static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static File storageRoot;

    /**
     * FileProvider keeps the storage root it first saw for the whole run, while Robolectric gives
     * each test a new one: tests that share files through it use one root, emptied before each.
     */
    public static void keepOneStorageRoot() throws IOException {
        if (storageRoot == null) {
            storageRoot = Files.createTempDirectory("sdcard").toFile();
        }
        try (Stream<Path> paths = Files.walk(storageRoot.toPath())) {
            paths.sorted(Comparator.reverseOrder()).filter(path -> !path.equals(storageRoot.toPath())).forEach(path -> path.toFile().delete());
        }
        ShadowEnvironment.setExternalStorageDirectory(storageRoot.toPath());
    }

    public static File removeObjects() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Remove Objects");
        folder.mkdirs();
        return folder;
    }

    public static File writeJpeg(File file, int width, int height, int colour) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    public static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
