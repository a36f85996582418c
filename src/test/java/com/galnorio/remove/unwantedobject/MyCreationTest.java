/*
 * Robolectric tests for the saved-images screen and its full-screen viewer. setUp fills the app's
 * output folder with two listable images, older given an earlier last-modified time than newer,
 * plus files the scan must skip: a text file, a hidden file and one inside .temp/.cache. open()
 * builds the screen and waits until the static progress bar hides, marking the end of the
 * background scan; tests then read the static imageFiles list and imageAdapter. confirm() presses
 * the positive button of the latest alert dialog, which the deletions wait for.
 */
package com.galnorio.remove.unwantedobject;

import static com.galnorio.remove.unwantedobject.TestSupport.clickNavigation;
import static com.galnorio.remove.unwantedobject.TestSupport.idle;
import static com.galnorio.remove.unwantedobject.TestSupport.keepOneStorageRoot;
import static com.galnorio.remove.unwantedobject.TestSupport.removeObjects;
import static com.galnorio.remove.unwantedobject.TestSupport.waitUntil;
import static com.galnorio.remove.unwantedobject.TestSupport.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.galnorio.remove.unwantedobject.MyCreation.ImageViewActivity;
import com.galnorio.remove.unwantedobject.MyCreation.MyImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        keepOneStorageRoot();
        older = writeJpeg(new File(removeObjects(), "older.jpg"), 4, 4, 0xFF112233);
        newer = writeJpeg(new File(removeObjects(), "newer.PNG"), 4, 4, 0xFF112233);
        writeJpeg(new File(removeObjects(), "notes.txt"), 4, 4, 0xFF112233);
        writeJpeg(new File(removeObjects(), ".hidden.jpg"), 4, 4, 0xFF112233);
        writeJpeg(new File(removeObjects(), ".temp/.cache/shot.jpg"), 4, 4, 0xFF112233);
        // Only the order of the two times matters: newer's is larger, so a newest-first list is
        // [newer, older].
        older.setLastModified(1_600_000_000_000L);
        newer.setLastModified(1_700_000_000_000L);
    }

    private MyImages open() throws InterruptedException {
        MyImages screen = Robolectric.buildActivity(MyImages.class).setup().get();
        // The progress bar is static and turns GONE once the scan's result has been applied.
        waitUntil(() -> MyImages.progressBar.getVisibility() == View.GONE);
        idle();
        return screen;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void listsImagesNewestFirstAndOpensTheViewer() throws Exception {
        MyImages screen = open();
        // The text, hidden and cache files are left out, leaving two files, newest first.
        assertEquals(Arrays.asList(newer, older), MyImages.imageFiles);
        screen.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the clicked position and file path, so it can open on the same page.
        assertEquals(1, viewer.getIntExtra("pos", -1));
        assertEquals(older.getPath(), viewer.getStringExtra("Pic"));
        clickNavigation(screen.toolbar);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void gridListChangesOnlyWhenTheScanReachesTheMainThread() {
        List<Runnable> scans = new ArrayList<>();
        // Captures the AsyncTask's background job instead of running it, so the test decides when
        // it runs.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        MyImages screen = Robolectric.buildActivity(MyImages.class).setup().get();
        // Running the background part alone must not change imageFiles; the list changes only when
        // idle() delivers the result on the main thread.
        scans.get(0).run();
        assertTrue(MyImages.imageFiles.isEmpty());
        idle();
        assertEquals(Arrays.asList(newer, older), MyImages.imageFiles);
        assertEquals(2, screen.recyclerView.getChildCount());
    }

    @Test
    public void itemMenuDeletesAfterYes() throws Exception {
        MyImages screen = open();
        // Position 0 is newer; its delete button opens a popup menu whose first entry leads to the
        // confirm dialog.
        screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        idle();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        idle();
        confirm();
        assertFalse(newer.exists());
        assertEquals(Arrays.asList(older), MyImages.imageFiles);
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("Image delete successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearBarDeletesEveryListedFileAfterYes() throws Exception {
        MyImages screen = open();
        screen.deleteLayout.performClick();
        idle();
        confirm();
        assertFalse(newer.exists());
        assertFalse(older.exists());
        // notes.txt survives, so clearing deletes only the listed files, not the whole folder.
        assertTrue(new File(removeObjects(), "notes.txt").exists());
        assertEquals("All images delete successfully", ShadowToast.getTextOfLatestToast());

        // A second press on the emptied list only shows a toast.
        screen.deleteLayout.performClick();
        assertEquals("List is already empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteFileRemovesFoldersWithTheirFiles() throws Exception {
        MyImages screen = open();
        File folder = new File(removeObjects(), ".temp");
        // Reset so any positive total afterwards comes from this deletion.
        MyImages.totalSize = 0;
        // deleteFile removes the directory together with its nested .cache/shot.jpg and adds to
        // totalSize; on a path that no longer exists it returns false.
        assertTrue(MyImages.imageAdapter.deleteFile(folder));
        assertFalse(folder.exists());
        assertTrue(MyImages.totalSize > 0);
        assertFalse(MyImages.imageAdapter.deleteFile(folder));
    }

    @Test
    public void viewerFollowsThePageAndSharesIt() throws Exception {
        MyImages list = open();
        // Registers a share target so the viewer's share button finds an app for that package.
        PreviewTest.install("com.whatsapp");
        Intent intent = new Intent().putExtra("Pic", older.getPath()).putExtra("pos", 1);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        assertEquals("older.jpg", viewer.toolbar.getTitle().toString());
        // The pager opens on the page from "pos", and the toolbar title follows the page when it
        // changes.
        assertEquals(1, viewer.viewPager.getCurrentItem());

        viewer.viewPager.setCurrentItem(0);
        assertEquals("newer.PNG", viewer.toolbar.getTitle().toString());
        viewer.whatsappButton.performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("newer.PNG"));

        // Home finishes the viewer and also the list screen opened earlier.
        viewer.homeButton.performClick();
        assertTrue(viewer.isFinishing());
        assertTrue(list.isFinishing());
    }
}
