/*
 * Drives GalnoRioActivity in Robolectric with native graphics, so bitmaps hold real pixels. Each
 * test writes a 60×40 blue picture with a red 4×4 block and opens the editor on it with an orient
 * extra. The tests cover painting the block and pressing Remove, pressing Remove with nothing
 * painted, opening turned by 90 degrees, and saving then leaving. The helpers idle, writeJpeg,
 * removeObjects and clickNavigation come from TestSupport.
 */
package com.galnorio.remove.unwantedobject;

import static com.galnorio.remove.unwantedobject.TestSupport.clickNavigation;
import static com.galnorio.remove.unwantedobject.TestSupport.idle;
import static com.galnorio.remove.unwantedobject.TestSupport.removeObjects;
import static com.galnorio.remove.unwantedobject.TestSupport.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.galnorio.remove.unwantedobject.Activity.GalnoRioActivity;
import com.galnorio.remove.unwantedobject.Activity.ImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    private static GalnoRioActivity open(File picture, int orient) {
        Intent intent = new Intent().putExtra("path", picture.getPath()).putExtra("orient", orient);
        // setup runs the activity's lifecycle up to visible; idle then lets pending main-looper
        // work run before the test touches the views.
        GalnoRioActivity editor = Robolectric.buildActivity(GalnoRioActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /** A blue photo with a red object in its middle. */
    private static File photo() throws Exception {
        // The file is written as a JPEG first, then overwritten with PNG data under the same .jpg
        // name. decodeFile reads the content, so the editor still opens it and the colours stay
        // exact.
        File file = writeJpeg(new File(removeObjects().getParentFile(), "DCIM/photo.jpg"), 60, 40, Color.BLUE);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath()).copy(Bitmap.Config.ARGB_8888, true);
        // The red block covers x 28 to 31 and y 18 to 21, around the picture's middle (30, 20).
        for (int y = 18; y < 22; y++) {
            for (int x = 28; x < 32; x++) {
                bitmap.setPixel(x, y, Color.RED);
            }
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void touch(GalnoRioActivity editor, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes through dispatchTouchEvent, so it reaches the editor's touch listener on
        // maskView.
        editor.maskView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void paintingTheObjectAndRemovingGivesItTheColourAround() throws Exception {
        GalnoRioActivity editor = open(photo(), 0);
        assertEquals(Color.RED, editor.picture.getPixel(30, 20));
        // The picture fills the view's width, centred: one picture pixel is width / 60 view pixels.
        float step = editor.maskView.getWidth() / 60f;
        float centreX = editor.maskView.getWidth() / 2f;
        float centreY = editor.maskView.getHeight() / 2f;
        // Four points one picture pixel around the centre map to about (29, 19), (31, 19), (31,
        // 21) and (29, 21). With a brush radius of 60 / 30 = 2, their circles cover the 28 to 31
        // by 18 to 21 block.
        touch(editor, MotionEvent.ACTION_DOWN, centreX - step, centreY - step);
        touch(editor, MotionEvent.ACTION_MOVE, centreX + step, centreY - step);
        touch(editor, MotionEvent.ACTION_MOVE, centreX + step, centreY + step);
        touch(editor, MotionEvent.ACTION_UP, centreX - step, centreY + step);
        assertTrue(Color.alpha(editor.mask.getPixel(30, 20)) > 0);

        // The painted pixels are filled from the unpainted blue pixels around them. The checks
        // give ranges rather than exact blue.
        editor.removeButton.performClick();
        for (int y = 18; y < 22; y++) {
            for (int x = 28; x < 32; x++) {
                int filled = editor.picture.getPixel(x, y);
                assertTrue(Color.blue(filled) > 200 && Color.red(filled) < 60);
            }
        }
        assertEquals(0, Color.alpha(editor.mask.getPixel(30, 20)));
    }

    @Test
    public void removeWithNothingPaintedChangesNothing() throws Exception {
        GalnoRioActivity editor = open(photo(), 0);
        // The copy is taken before Remove because fillPainted changes the picture in place.
        Bitmap before = editor.picture.copy(Bitmap.Config.ARGB_8888, false);
        editor.removeButton.performClick();
        // sameAs compares size, config and every pixel.
        assertTrue(before.sameAs(editor.picture));
    }

    @Test
    public void opensTurnedByOrient() throws Exception {
        GalnoRioActivity editor = open(photo(), 90);
        assertEquals(40, editor.picture.getWidth());
        assertEquals(60, editor.picture.getHeight());
    }

    @Test
    public void saveWritesAJpegIntoRemoveObjectsAndOpensThePreview() throws Exception {
        GalnoRioActivity editor = open(photo(), 0);
        editor.saveButton.performClick();
        // Save starts the preview and passes the saved file's path in its "path" extra.
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("path"));
        assertEquals(removeObjects(), saved.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved.getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // A width of 60 shows the picture kept its size: loadPicture's scale is 1 when the picture
        // is smaller than the screen.
        assertEquals(60, options.outWidth);

        // The toolbar's navigation button finishes the editor.
        clickNavigation(editor.toolbar);
        assertTrue(editor.isFinishing());
    }
}
