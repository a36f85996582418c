package app.myimages.listeners;

import a.b.p.p0;

import com.galnorio.remove.unwantedobject.MyCreation.MyImages;

/**
 * Popup menu listener for one image; remembers the adapter and the item position.
 */
public class PopupMenuTarget implements p0.b_2 {

    public final MyImages.ImageAdapter adapter;
    public final int position;

    /**
     * The position is fixed at creation. Later removals of other items do not update it.
     */
    public PopupMenuTarget(MyImages.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
