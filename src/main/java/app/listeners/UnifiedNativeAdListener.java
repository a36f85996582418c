package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.gallery.listeners.NativeAdLoadedListener;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.galnorio.remove.unwantedobject.Activity.ImagePreviewActivity;
import com.galnorio.remove.unwantedobject.Activity.MainActivity;
import com.galnorio.remove.unwantedobject.R;

/**
 * A screen's Google native ad arrived: the screen keeps it (destroying the one before), its
 * placeholder gives way to the container, and the ad is shown there.
 */
public class UnifiedNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Activity activity;
    public final FrameLayout container;

    public UnifiedNativeAdListener(MainActivity activity, FrameLayout container) {
        this((Activity) activity, container);
    }

    public UnifiedNativeAdListener(ImagePreviewActivity activity, FrameLayout container) {
        this((Activity) activity, container);
    }

    protected UnifiedNativeAdListener(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAd previousAd = keep(unifiedNativeAd);
        if (previousAd != null) {
            previousAd.destroy();
        }
        container.setVisibility(View.VISIBLE);
        NativeAdLoadedListener.show(activity, unifiedNativeAd, container);
    }

    /**
     * Stores the ad in the screen's field, hides the screen's placeholder and returns the ad it
     * replaces. On MainActivity the exit dialog's fl_adplaceholder and the home frame each have
     * their own ad.
     */
    protected UnifiedNativeAd keep(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAd previousAd;
        if (activity instanceof ImagePreviewActivity) {
            ImagePreviewActivity preview = (ImagePreviewActivity) activity;
            previousAd = preview.unifiedNativeAd;
            preview.unifiedNativeAd = unifiedNativeAd;
            preview.tempLayout.setVisibility(View.GONE);
        } else if (container.getId() == R.id.fl_adplaceholder) {
            MainActivity main = (MainActivity) activity;
            previousAd = main.exitUnifiedNativeAd;
            main.exitUnifiedNativeAd = unifiedNativeAd;
            main.bigAdTempLayout.setVisibility(View.GONE);
        } else {
            MainActivity main = (MainActivity) activity;
            previousAd = main.homeUnifiedNativeAd;
            main.homeUnifiedNativeAd = unifiedNativeAd;
            main.homeBigTempLayout.setVisibility(View.GONE);
        }
        return previousAd;
    }
}
