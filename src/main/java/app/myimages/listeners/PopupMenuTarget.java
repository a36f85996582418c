package app.myimages.listeners;

import android.app.AlertDialog;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.galnorio.remove.unwantedobject.MyCreation.MyImages;

/**
 * Popup menu listener for one image; remembers the adapter and the item position.
 */
public class PopupMenuTarget implements PopupMenu.OnMenuItemClickListener {

    public final MyImages.ImageAdapter adapter;
    public final int position;

    /**
     * The position is fixed at creation. Later removals of other items do not update it.
     */
    public PopupMenuTarget(MyImages.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The menu's only item is Delete: asks first, and Yes deletes the image.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        new AlertDialog.Builder(adapter.context)
                .setTitle("Delete!")
                .setMessage("Are you sure you want to delete this image?")
                .setPositiveButton("Yes", new DeleteImageClickListener(this))
                .setNegativeButton("No", new CancelClickListener(adapter))
                .create().show();
        return true;
    }
}
