package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.galnorio.remove.unwantedobject.Activity.MainActivity;
import com.galnorio.remove.unwantedobject.R;

/**
 * A Google ad of MainActivity failed to load: its placeholder shows again, the Google container
 * hides, and the Audience Network ad of the same place is loaded again.
 */
public class AdLoaderListener extends AdListener {

    public final MainActivity activity;
    public final FrameLayout container;

    public AdLoaderListener(MainActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        container.setVisibility(View.GONE);
        // The exit dialog's ad fills fl_adplaceholder; the home ad has a frame of its own.
        if (container.getId() == R.id.fl_adplaceholder) {
            activity.bigAdTempLayout.setVisibility(View.VISIBLE);
            activity.loadNativeAd();
        } else {
            activity.homeBigTempLayout.setVisibility(View.VISIBLE);
            activity.homeFacebookAd.loadAd();
        }
    }
}
