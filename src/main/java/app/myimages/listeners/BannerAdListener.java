/*
 * Reacts to a Facebook banner's outcome on the MyImages screen. On load it hides bannerText and
 * shows googleBanner. On error it shows bannerText and builds a Google AdView into the
 * google_banner layout. The click and impression callbacks do nothing.
 */
package app.myimages.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galnorio.remove.unwantedobject.MyCreation.MyImages;
import com.galnorio.remove.unwantedobject.R;

/**
 * Facebook banner ad listener; on error it loads a Google banner instead.
 */
public class BannerAdListener implements AdListener {

    public final MyImages images;

    public BannerAdListener(MyImages images) {
        this.images = images;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        images.bannerText.setVisibility(View.GONE);
        images.googleBanner.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        images.bannerText.setVisibility(View.VISIBLE);
        images.googleBanner.setVisibility(View.GONE);

        // Fall back to a Google banner
        LinearLayout googleBanner = images.findViewById(R.id.google_banner);
        images.googleAdView = new AdView(images);
        // Shown again right after being hidden a few lines above, so the fallback banner area ends
        // up visible.
        images.googleBanner.setVisibility(View.VISIBLE);
        images.googleAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
        googleBanner.addView(images.googleAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size and unit id are both set before loadAd, as the Google SDK needs them before a
        // load.
        images.googleAdView.setAdSize(AdSize.SMART_BANNER);
        images.googleAdView.loadAd(adRequest);
    }

    @Override
    public void onAdClicked(Ad ad) { }

    @Override
    public void onLoggingImpression(Ad ad) { }
}
