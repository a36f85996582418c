/*
 * Handles the Audience Network native ad of MainActivity's home screen. When the ad loads, it
 * swaps the home placeholder for nativeAdLayout_home and inflates the big ad layout into it. It
 * then binds the ad's texts, AdChoices view, media, icon and clickable views. When the ad fails,
 * it hides that layout, initializes the Google Mobile Ads SDK and requests a Google native ad for
 * fl_adplaceholder_home. UnifiedNativeAdListener shows that ad when it arrives, and on its failure
 * AdLoaderListener calls homeFacebookAd.loadAd() again.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.galnorio.remove.unwantedobject.Activity.MainActivity;
import com.galnorio.remove.unwantedobject.R;

import java.util.ArrayList;

/**
 * The home screen's native ad, shown in nativeAdLayout_home. If it fails, a Google native ad is
 * loaded into the home frame instead.
 */
public class HomeNativeAdListener implements NativeAdListener {

    public final MainActivity activity;

    public HomeNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.homeNativeAdLayout.setVisibility(View.GONE);
        // The request below is made right after initialize is called, without waiting, and
        // MobileAdsInitListener does nothing on completion.
        MobileAds.initialize(activity, new MobileAdsInitListener(activity));
        AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-3940256099942544/2247696110");
        FrameLayout adPlaceholder = activity.findViewById(R.id.fl_adplaceholder_home);
        // The same frame goes to both listeners because each tells the home frame from the exit
        // dialog's fl_adplaceholder by the frame's id.
        builder.forUnifiedNativeAd(new UnifiedNativeAdListener(activity, adPlaceholder));
        builder.withAdListener(new AdLoaderListener(activity, adPlaceholder)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // These visibility changes come before the check below, so the placeholder gives way to
        // the layout even for an ad that isn't homeFacebookAd.
        activity.homeBigTempLayout.setVisibility(View.GONE);
        activity.homeNativeAdLayout.setVisibility(View.VISIBLE);
        NativeAd nativeAd = activity.homeFacebookAd;
        // Only the ad currently held in homeFacebookAd is bound. A callback for any other ad, or
        // one that arrives while the field is null, stops here.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Detaches the ad from views it was registered with earlier, so it can be registered with
        // the newly inflated adView below.
        nativeAd.unregisterView();
        // Passing the parent without attaching it gives the inflated view the parent's layout
        // params; addView then attaches it.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_fb_big_ads_layout, activity.homeNativeAdLayout, false);
        activity.homeNativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        // The container was just emptied, and index 0 puts the AdChoices view first in it.
        adChoicesContainer.addView(new AdOptionsView(activity, nativeAd, activity.homeNativeAdLayout), 0);
        TextView title = adView.findViewById(R.id.native_ad_title);
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        title.setText(nativeAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
        ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).setText(nativeAd.getSponsoredTranslation());
        ((TextView) adView.findViewById(R.id.title)).setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        callToAction.setText(nativeAd.getAdCallToAction());
        // Only the title and the button are registered as clickable. The media and icon views are
        // passed on their own so the SDK can fill them.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        nativeAd.registerViewForInteraction(adView, adView.findViewById(R.id.native_ad_media), adView.findViewById(R.id.native_ad_icon), clickableViews);
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
