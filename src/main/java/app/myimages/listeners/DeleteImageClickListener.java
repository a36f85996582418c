/*
 * Yes-button handler for the single-image dialog. Using the adapter and position saved in a
 * PopupMenuTarget, it removes that entry, deletes its file and refreshes the list.
 */
package app.myimages.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.galnorio.remove.unwantedobject.MyCreation.MyImages;

import java.io.File;

/**
 * Deletes the chosen image and removes it from the list.
 */
public class DeleteImageClickListener implements DialogInterface.OnClickListener {

    public final PopupMenuTarget target;

    public DeleteImageClickListener(PopupMenuTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyImages.ImageAdapter adapter = target.adapter;
        int pos = target.position;

        // The position was fixed when the menu opened; remove(pos) returns the removed item, whose
        // path names the file to delete.
        File file = new File(adapter.files.remove(pos).getPath());
        adapter.deleteFile(file);
        adapter.notifyItemRangeRemoved(pos, 1);
        adapter.notifyDataSetChanged();

        Toast.makeText(adapter.context, "Image delete successfully", Toast.LENGTH_SHORT).show();
    }
}
