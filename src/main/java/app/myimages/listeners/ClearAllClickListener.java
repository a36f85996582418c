/*
 * Yes-button handler that empties the adapter's file list, deleting each file through the adapter
 * and notifying the list, then shows a toast.
 */
package app.myimages.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.galnorio.remove.unwantedobject.MyCreation.MyImages;

import java.io.File;

/**
 * Positive (Yes) button of the clear-list dialog shown by ClearConfirmHandler.
 */
public class ClearAllClickListener implements DialogInterface.OnClickListener {

    public final MyImages.ImageAdapter adapter;

    public ClearAllClickListener(MyImages.ImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Walks from the last index down so remove(i) never shifts an item not yet visited; with 3
        // files it removes 2, then 1, then 0.
        for (int i = adapter.files.size() - 1; i >= 0; i--) {
            File file = new File(adapter.files.get(i).getPath());
            Log.e("kkkkkkkkkkk", ".............file.getPath()..............." + file.getPath());
            adapter.files.remove(i);
            adapter.deleteFile(file);
            adapter.notifyItemRangeRemoved(i, 1);
        }
        adapter.notifyDataSetChanged();
        Toast.makeText(adapter.context, "All images delete successfully", Toast.LENGTH_SHORT).show();
    }
}
