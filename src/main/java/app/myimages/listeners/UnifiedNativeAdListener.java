/*
 * Lets the shared native-ad listener serve ImageViewActivity. The base class's
 * onUnifiedNativeAdLoaded runs unchanged; only keep is replaced, to store the ad in the viewer's
 * field and hide the viewer's placeholder.
 */
package app.myimages.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.galnorio.remove.unwantedobject.MyCreation.ImageViewActivity;

/**
 * The viewer's Google native ad arrived; shown as on the other screens.
 */
public class UnifiedNativeAdListener extends app.listeners.UnifiedNativeAdListener {

    public UnifiedNativeAdListener(ImageViewActivity activity, FrameLayout container) {
        // Uses the protected Activity constructor, because the base class's public constructors
        // accept only MainActivity or ImagePreviewActivity.
        super(activity, container);
    }

    @Override
    protected UnifiedNativeAd keep(UnifiedNativeAd unifiedNativeAd) {
        ImageViewActivity viewer = (ImageViewActivity) activity;
        UnifiedNativeAd previousAd = viewer.unifiedNativeAd;
        viewer.unifiedNativeAd = unifiedNativeAd;
        viewer.tempLayout.setVisibility(View.GONE);
        // The base class destroys the ad returned here.
        return previousAd;
    }
}
