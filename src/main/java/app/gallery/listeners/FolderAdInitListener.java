package app.gallery.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galnorio.remove.unwantedobject.PhotoSelect.FolderImageActivity.FolderAdapter.AdViewHolder;

/**
 * FolderAdInitListener — called when AdMob SDK initialization is complete.
 */
public class FolderAdInitListener implements OnInitializationCompleteListener {

    /**
     * Takes the folder list's ad row holder but keeps no reference, so the empty callback has no
     * access to the row.
     */
    public FolderAdInitListener(AdViewHolder holder) {
    }

    /**
     * Called once the Google Mobile Ads SDK has finished initializing.
     * Currently a no-op.
     *
     * @param initializationStatus Status of all configured ad network adapters.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
