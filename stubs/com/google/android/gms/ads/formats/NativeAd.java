// Stand-in for Google Mobile Ads, which is not served here: a native ad load answers with one ad that has no assets; a banner loads nothing.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
