/*
 * Robolectric tests for the photo picker: a fake media-store provider feeds file paths to the
 * folder list, and image files written under external storage drive the folder grid and the file
 * filter. Tests create their images through image(), which returns the written path, so a provider
 * row and the file on disk agree. The folder-list test registers MediaProvider before building the
 * activity, so the activity's query reaches it. Loading is asynchronous, so tests wait for the
 * adapter to be assigned and then idle the main looper before inspecting views.
 */
package com.galnorio.remove.unwantedobject;

import static com.galnorio.remove.unwantedobject.TestSupport.idle;
import static com.galnorio.remove.unwantedobject.TestSupport.waitUntil;
import static com.galnorio.remove.unwantedobject.TestSupport.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.listeners.ImageItem;
import app.util.ActivityHelper;

import com.galnorio.remove.unwantedobject.Activity.GalnoRioActivity;
import com.galnorio.remove.unwantedobject.PhotoSelect.FolderImageActivity;
import com.galnorio.remove.unwantedobject.PhotoSelect.GallaryImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * External storage root under Robolectric; every path in these tests is resolved against it,
     * so expected and actual paths compare equal as strings.
     */
    private static final File ROOT = Environment.getExternalStorageDirectory();

    /** The media store's images table, as Android gives it: a "_data" path for each row. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Rows returned by every query, static so a test can set them before Robolectric creates
         * the provider instance; empty by default, which gives a cursor with no rows.
         */
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor's columns are the caller's projection, and each row supplies two values:
            // the path, then its parent folder's name. MatrixCursor rejects a row whose length
            // differs from the column count, so this relies on the projection asking for exactly
            // two columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                // Every path used here has a folder part; a bare file name would make
                // getParentFile() return null and throw here.
                cursor.addRow(new Object[]{path, new File(path).getParentFile().getName()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String image(String path) throws Exception {
        // Writes a 4 by 4 image via writeJpeg at ROOT/path and returns the resulting path string.
        return writeJpeg(new File(ROOT, path), 4, 4, 0xFF336699).getPath();
    }

    @Test
    public void folderListHasOneSortedRowPerFolderAndAnAdAtTwo() throws Exception {
        // Four files are written across three folders (Pictures, DCIM, Download); the Gone path is
        // listed by the provider but never written, so an expected count of 3 shows rows whose
        // file is missing are dropped.
        MediaProvider.paths = new String[]{image("Pictures/c.png"), image("DCIM/a.jpg"), image("DCIM/b.jpg"),
                image("Download/d.JPG"), new File(ROOT, "Gone/e.jpg").getPath()};
        // "media" is the MediaStore authority, so the activity's media-store query lands on this
        // fake provider.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        FolderImageActivity activity = Robolectric.buildActivity(FolderImageActivity.class).setup().get();
        // waitUntil polls until the adapter is assigned; idle() then runs the main-thread work
        // queued after it, such as layout and binding.
        waitUntil(() -> activity.adapter != null);
        idle();

        // One row per folder even though DCIM holds two images.
        assertEquals(3, FolderImageActivity.folderList.size());
        // Sorted by folder name the order is DCIM, Download, Pictures, and the DCIM row carries
        // its first image, a.jpg.
        assertEquals(new File(ROOT, "DCIM/a.jpg").getPath(), FolderImageActivity.folderList.get(0).path);
        // Adapter count is the three folders plus one ad row: 3 + 1 = 4.
        assertEquals(4, activity.adapter.getItemCount());
        // View type 2 at position 2 is the ad row, which pushes Pictures from list index 2 to
        // adapter position 3.
        assertEquals(2, activity.adapter.getItemViewType(2));
        TextView last = activity.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.text);
        assertEquals("Pictures", last.getText().toString());

        // Clicking the Pictures row should start the grid activity with the folder directory, not
        // an image path, as its "path" extra.
        activity.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GallaryImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(ROOT, "Pictures").getPath(), next.getStringExtra("path"));
    }

    @Test
    public void twoFoldersHaveNoAdRow() {
        // Built without setup(), so onCreate never runs; the adapter is built directly as an
        // inner-class instance on the bare activity.
        FolderImageActivity activity = Robolectric.buildActivity(FolderImageActivity.class).get();
        java.util.ArrayList<ImageItem> folders = new java.util.ArrayList<>();
        folders.add(new ImageItem("a", "/a/1.jpg", "/a", 0));
        folders.add(new ImageItem("b", "/b/1.jpg", "/b", 0));
        FolderImageActivity.FolderAdapter adapter = activity.new FolderAdapter(activity, folders);
        // With only two folders there is no ad row: the count stays 2 and position 1 is a plain
        // row of type 0, unlike position 2 in the four-row case above.
        assertEquals(2, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(1));
    }

    @Test
    public void acceptImageFileRules() throws Exception {
        // Directories pass. For files, an all-upper or all-lower extension passes but mixed case
        // fails, a leading dot fails, a non-image extension fails even with image content, and a
        // zero-length file fails despite its extension.
        assertTrue(FolderImageActivity.acceptImageFile(new File(ROOT, "DCIM")));
        assertTrue(FolderImageActivity.acceptImageFile(new File(image("x/upper.JPG"))));
        assertTrue(FolderImageActivity.acceptImageFile(new File(image("x/lower.jpeg"))));
        assertFalse(FolderImageActivity.acceptImageFile(new File(image("x/mixed.Jpg"))));
        assertFalse(FolderImageActivity.acceptImageFile(new File(image("x/.hidden.jpg"))));
        assertFalse(FolderImageActivity.acceptImageFile(new File(image("x/notes.txt"))));
        File empty = new File(ROOT, "x/empty.png");
        // Opening and closing the stream leaves a zero-byte file.
        new FileOutputStream(empty).close();
        assertFalse(FolderImageActivity.acceptImageFile(empty));
    }

    @Test
    public void folderGridShowsItsImagesAndOpensTheEditor() throws Exception {
        // Album holds two visible images plus files to filter out: a hidden one, a text file, one
        // in a subfolder and an empty one, so only a.jpg and b.PNG should be listed.
        image("Album/a.jpg");
        image("Album/b.PNG");
        image("Album/.hidden.jpg");
        image("Album/notes.txt");
        image("Album/sub/c.jpg");
        new FileOutputStream(new File(ROOT, "Album/empty.jpg")).close();
        // The grid activity reads the folder to show from the "path" extra.
        Intent intent = new Intent().putExtra("path", new File(ROOT, "Album").getPath());
        GallaryImageActivity activity = Robolectric.buildActivity(GallaryImageActivity.class, intent).setup().get();
        waitUntil(() -> activity.adapter != null);
        idle();

        Set<String> names = new HashSet<>();
        // Names are compared as a set, since the test does not fix the grid's order.
        for (ImageItem item : GallaryImageActivity.images) {
            names.add(item.name);
        }
        assertEquals(Set.of("a.jpg", "b.PNG"), names);
        // The grid lays images out three per row.
        assertEquals(3, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());

        // Reset before the click, so the later check for 1 shows the click itself set pickMode.
        ActivityHelper.pickMode = 0;
        // The click goes to the imageview inside the cell, not to the cell's root view.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageview).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalnoRioActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(GallaryImageActivity.images.get(1).path, editor.getStringExtra("path"));
        // Default -1, so a missing "orient" extra fails the check for 0.
        assertEquals(0, editor.getIntExtra("orient", -1));
        assertEquals(1, ActivityHelper.pickMode);
    }
}
