/*
 * Click handler that starts ImageViewActivity from the adapter's MyImages activity, passing the
 * clicked item's path as "Pic" and its list position as "pos".
 */
package app.myimages.listeners;

import android.content.Intent;
import android.view.View;

import com.galnorio.remove.unwantedobject.MyCreation.ImageViewActivity;
import com.galnorio.remove.unwantedobject.MyCreation.MyImages;

/**
 * Opens the clicked image of the list in ImageViewActivity.
 */
public class ImageItemClickListener implements View.OnClickListener {

    public final MyImages.ImageAdapter adapter;
    public final int position;

    public ImageItemClickListener(MyImages.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position was captured when this listener was made, so the file read here is whatever
        // sits at that index now.
        adapter.myImages.startActivity(
                new Intent(adapter.context, ImageViewActivity.class)
                        .putExtra("Pic", adapter.files.get(position).getPath())
                        .putExtra("pos", position));
    }
}
