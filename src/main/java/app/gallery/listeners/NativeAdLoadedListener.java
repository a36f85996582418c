package app.gallery.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.galnorio.remove.unwantedobject.PhotoSelect.FolderImageActivity;
import com.galnorio.remove.unwantedobject.PhotoSelect.FolderImageActivity.FolderAdapter.AdViewHolder;
import com.galnorio.remove.unwantedobject.R;

/**
 * NativeAdLoadedListener — called when a Google native ad loads successfully.
 *
 * Responsibilities:
 *   - Destroys the previously created unifiedNativeAd.
 *   - Shows the container layout (this.container).
 *   - Inflates small_native_google_ads_layout.
 *   - Populates the unified ad view with headline, body, icon and CTA.
 *   - Adds the fully rendered unified ad view into the container layout.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final AdViewHolder holder;
    public final FrameLayout container;

    public NativeAdLoadedListener(AdViewHolder holder, FrameLayout container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Destroy any previously held ad to avoid memory leaks
        UnifiedNativeAd previousAd = this.holder.unifiedNativeAd;
        // Destroy the old ad before replacing it, so the holder keeps at most one live native ad.
        // On the first load there is nothing to destroy.
        if (previousAd != null) {
            previousAd.destroy();
        }

        // Assign the newly loaded ad
        holder.unifiedNativeAd = unifiedNativeAd;

        // Hide placeholder, show Google ad container
        holder.placeholderLayout.setVisibility(View.GONE);
        // The inflate below goes through the static FolderImageActivity.currentActivity, which
        // must be set when the ad arrives.
        container.setVisibility(View.VISIBLE);
        show(FolderImageActivity.currentActivity, unifiedNativeAd, container);
    }

    /**
     * Fills small_native_google_ads_layout from the ad and makes it the container's only view.
     * The screens' own Google ad listeners show their ads through this too.
     */
    public static void show(Activity activity, UnifiedNativeAd unifiedNativeAd, FrameLayout container) {
        // Inflate the unified ad layout
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.
                getLayoutInflater().inflate(R.layout.small_native_google_ads_layout, null);

        // Wire up the native ad asset views
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        // Asset views must be registered on the ad view before setNativeAd, so that taps on them
        // count as ad clicks.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));

        // Populate each asset with the unified ad data
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // A missing body uses INVISIBLE rather than GONE, so the layout keeps its space. A missing
        // icon below uses GONE and gives up its space.
        if (unifiedNativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        // The call to action follows the body rule: a null text hides the button but keeps its
        // space.
        if (unifiedNativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        // Register the ad with the unified view (enables impression tracking)
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);

        // Mount the fully rendered ad view into the container
        container.removeAllViews();
        // removeAllViews just above drops the view of any earlier ad, so the container holds
        // exactly one ad view.
        container.addView(unifiedNativeAdView);
    }
}
