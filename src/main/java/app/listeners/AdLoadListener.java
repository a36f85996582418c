package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.galnorio.remove.unwantedobject.Activity.ImagePreviewActivity;

/**
 * The preview's Google ad failed to load: the placeholder shows again, the Google container hides,
 * and the banner ad is loaded again.
 */
public class AdLoadListener extends AdListener {

    public final ImagePreviewActivity activity;
    public final FrameLayout container;

    public AdLoadListener(ImagePreviewActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        activity.tempLayout.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        activity.loadAds();
    }
}
