/*
 * Click handler that finishes the MyImages activity given to its constructor, closing that screen.
 */
package app.myimages.listeners;

import android.view.View;

import com.galnorio.remove.unwantedobject.MyCreation.MyImages;

/**
 * Closes the MyImages screen when clicked.
 */
public class BackClickListener implements View.OnClickListener {

    public final MyImages images;

    public BackClickListener(MyImages images) {
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        images.finish();
    }
}
