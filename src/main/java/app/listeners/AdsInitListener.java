package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galnorio.remove.unwantedobject.Activity.ImagePreviewActivity;

/**
 * AdsInitListener — called when AdMob SDK initialization is complete.
 */
public class AdsInitListener implements OnInitializationCompleteListener {

    public final ImagePreviewActivity activity;

    public AdsInitListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once the Google Mobile Ads SDK has finished initializing. Currently a no-op.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
