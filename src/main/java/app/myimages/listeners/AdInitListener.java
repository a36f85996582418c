package app.myimages.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galnorio.remove.unwantedobject.MyCreation.ImageViewActivity;

/**
 * AdInitListener — called when AdMob SDK initialization is complete.
 */
public class AdInitListener implements OnInitializationCompleteListener {

    public final ImageViewActivity activity;

    /**
     * Keeps the image view screen that started the ads SDK. The completion callback ignores both
     * this reference and the adapter status it receives.
     */
    public AdInitListener(ImageViewActivity activity) {
        this.activity = activity;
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
