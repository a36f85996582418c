// Stand-in for Google Mobile Ads, which is not served here: a native ad load answers with one ad that has no assets; a banner loads nothing.
package com.google.android.gms.ads.formats;

/** A native ad without assets: no headline, body, icon or call to action. */
public class UnifiedNativeAd {
    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
