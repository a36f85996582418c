package app.myimages.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.galnorio.remove.unwantedobject.MyCreation.ImageViewActivity;

/**
 * AdFailedListener — called when a Google ad fails to load.
 *
 * Responsibilities:
 *   - Shows the activity's tempLayout.
 *   - Hides the Google ad container (layout).
 *   - Calls loadNativeAd() on the activity.
 */
public class AdFailedListener extends AdListener {

    public final ImageViewActivity activity;
    public final FrameLayout layout;

    public AdFailedListener(ImageViewActivity activity, FrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * Called by the Google Mobile Ads SDK when an ad fails to load.
     *
     * @param i The error code describing the failure.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        // Swaps the failed Google slot for the activity's own tempLayout, so the ad area stays
        // visible while another ad is tried.
        activity.tempLayout.setVisibility(View.VISIBLE);
        // Hide the Google ad container
        layout.setVisibility(View.GONE);
        // Runs on every failure with no retry limit here. Each failed Google load starts one
        // native load.
        activity.loadNativeAd();
    }
}
