package app.gallery.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.galnorio.remove.unwantedobject.PhotoSelect.FolderImageActivity.FolderAdapter.AdViewHolder;

/**
 * NativeAdFailedListener — called when a Google native ad fails to load.
 *
 * Responsibilities:
 *   - Show the placeholder layout (placeholderLayout).
 *   - Hide the Google ad container (container).
 *   - Call loadNativeBannerAd() with the stored view.
 */
public class NativeAdFailedListener extends AdListener {

    public final AdViewHolder holder;
    public final FrameLayout container;
    public final View view;

    public NativeAdFailedListener(AdViewHolder holder, FrameLayout container, View view) {
        this.holder = holder;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Show the placeholder
        holder.placeholderLayout.setVisibility(View.VISIBLE);

        // Hide the Google ad container since no ad was loaded
        container.setVisibility(View.GONE);

        // Runs on every failure with the view stored at construction. The placeholder is made
        // visible first, so the row shows content while that load runs.
        holder.loadNativeBannerAd(view);
    }
}
