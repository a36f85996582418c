package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.galnorio.remove.unwantedobject.Activity.MainActivity;

/**
 * MobileAdsInitListener — called when AdMob SDK initialization is complete.
 */
public class MobileAdsInitListener implements OnInitializationCompleteListener {

    public final MainActivity activity;

    public MobileAdsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once the Google Mobile Ads SDK has finished initializing. Currently a no-op.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
