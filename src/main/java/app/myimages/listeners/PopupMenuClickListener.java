/*
 * Click handler that opens the image_menu popup anchored to the row's delete button. It routes
 * menu picks to a PopupMenuTarget holding the adapter and the captured position, and a pick leads
 * to the delete confirmation.
 */
package app.myimages.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import com.galnorio.remove.unwantedobject.MyCreation.MyImages;
import com.galnorio.remove.unwantedobject.R;

/**
 * Shows the image popup menu for an item of the image list.
 */
public class PopupMenuClickListener implements View.OnClickListener {

    public final MyImages.ImageAdapter adapter;
    public final int position;
    public final MyImages.ImageAdapter.ViewHolder holder;

    public PopupMenuClickListener(MyImages.ImageAdapter adapter, int position,
                                  MyImages.ImageAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int itemPosition = this.position;
        // The popup anchors to the deleteButton of the holder given at construction, not to the
        // clicked view v.
        ImageView view = this.holder.deleteButton;

        PopupMenu popupMenu = new PopupMenu(adapter.context, view);
        popupMenu.getMenuInflater().inflate(R.menu.image_menu, popupMenu.getMenu());
        Log.e("kkkkkkkkkkkk", "kkkkkk.........view........." + view);
        // A new target on each click, carrying the position fixed when this listener was built.
        popupMenu.setOnMenuItemClickListener(new PopupMenuTarget(adapter, itemPosition));
        popupMenu.show();
    }
}
