package app.gallery.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.util.ActivityHelper;

import com.galnorio.remove.unwantedobject.Activity.GalnoRioActivity;
import com.galnorio.remove.unwantedobject.PhotoSelect.GallaryImageActivity;

/**
 * Opens the clicked gallery image in GalnoRioActivity.
 */
public class GalleryItemClickListener implements View.OnClickListener {

    public final GallaryImageActivity.GalleryAdapter adapter;
    public final int position;

    public GalleryItemClickListener(GallaryImageActivity.GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position must still be inside images, or get throws before anything launches.
        String path = adapter.images.get(position).path;

        // pickMode is static, so it stays 1 for any later reader until something else sets it.
        ActivityHelper.pickMode = 1;
        Intent intent = new Intent(adapter.context, GalnoRioActivity.class);
        intent.putExtra("path", path);
        Log.e("kkkkkkkkkkkkkkkk", "...........iiiii..........0");
        // The orientation extra is always 0 from this screen.
        intent.putExtra("orient", 0);
        adapter.galleryActivity.startActivity(intent);
    }
}
