/*
 * Runs the app's home screen: a navigation drawer with share, rate, feedback and my-images rows,
 * tiles that open the gallery picker, camera, tutorials and saved creations, and an exit dialog
 * shown on back press. onCreate inflates the exit dialog's view once, and every back press places
 * that same view into a newly created dialog. When a network is connected, Facebook native ads are
 * requested for the exit dialog and the home screen. If the exit ad fails, its listener loads a
 * Google Mobile Ads native ad into the dialog's placeholder instead. A camera result comes back
 * through onActivityResult and goes to the editor with the photo path and EXIF rotation, and
 * onDestroy empties a temp cache folder on external storage and destroys whichever ads are
 * non-null.
 */
package com.galnorio.remove.unwantedobject.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.listeners.AdLoaderListener;
import app.listeners.CameraClickListener;
import app.listeners.DismissClickListener;
import app.listeners.ExitClickListener;
import app.listeners.HomeNativeAdListener;
import app.listeners.MyImagesClickListener;
import app.listeners.NoOpDialogListener;
import app.listeners.ShareClickListener;
import app.listeners.TutorialClickListener;
import app.listeners.UnifiedNativeAdListener;
import app.listeners.MobileAdsInitListener;

import app.media.MediaHelper;
import app.util.ActivityHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.galnorio.remove.unwantedobject.MyCreation.MyImages;
import com.galnorio.remove.unwantedobject.PhotoSelect.FolderImageActivity;
import com.galnorio.remove.unwantedobject.R;
import com.galnorio.remove.unwantedobject.rateapp.AppRatingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the four drawer rows and the gallery tile, and onClick tells
 * them apart by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout galleryLayout, tutorialsLayout, myCreationLayout, cameraLayout;
    /**
     * Built once in onCreate with exitDialogView as its custom view, then asked for a new dialog
     * on each back press.
     */
    public androidx.appcompat.app.AlertDialog.Builder navDialogBuilder;
    /**
     * Ad objects are created only on the online path or by ad callbacks, so any of them can be
     * null, and onDestroy destroys only the non-null ones.
     */
    public UnifiedNativeAd exitUnifiedNativeAd, homeUnifiedNativeAd;
    public NativeAd exitNativeAd, homeFacebookAd;
    public NativeAdLayout exitNativeAdLayout, homeNativeAdLayout;
    public LinearLayout homeAdLayout;
    /**
     * Holds the cancel, share and exit buttons and both exit-ad containers, which are all looked
     * up inside this one view.
     */
    public View exitDialogView;
    public LinearLayout adChoicesLayout;
    public FrameLayout bigAdTempLayout, homeFrameLayout, adPlaceholderLayout, homeBigTempLayout;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public RelativeLayout shareAppLayout, myImagesLayout, rateAppLayout, feedbackLayout;
    public Button cancelButton, shareButton, exitButton;
    public ImageView homeImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only handles request code 100 with RESULT_OK. The photo path comes from the
        // MediaHelper singleton, not from the returned intent, so it must be set before the camera
        // starts.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String imagePath = MediaHelper.getInstance().imagePath;
            int rotateDegree = MediaHelper.getInstance().getExifRotation(imagePath);
            // pickMode is set to 1 here and also on the gallery path in onClick, so both routes
            // into editing leave the same value in ActivityHelper.
            ActivityHelper.pickMode = 1;
            Intent editIntent = new Intent(this,GalnoRioActivity.class);
            editIntent.putExtra("path",imagePath);
            Log.e("kkkkkkkkkkkkkkkk","...........iiiii.........."+rotateDegree);
            // The EXIF rotation travels with the path so the editor can orient the image; the
            // extra keys "path" and "orient" must match what GalnoRioActivity reads.
            editIntent.putExtra("orient",rotateDegree);
            startActivity(editIntent);
            Log.e("kkkkkkkkkkkkk","..........c......"+imagePath);
            Log.e("kkkkkkkkkkkkk","..........MediaHelper.getInstance().getExifRotation(imagePath)......"+MediaHelper.getInstance().getExifRotation(imagePath));
        }
    }
    @Override
    public void onBackPressed() {
        // When the drawer is open, back only closes it and no exit dialog appears.
        if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            // Every dialog shares the one exitDialogView. Android will not add a view that already
            // has a parent, so the view is first detached from the previous dialog's container.
            final androidx.appcompat.app.AlertDialog alertDialog = this.navDialogBuilder.create();
            if (this.exitDialogView != null && this.exitDialogView.getParent() != null) {
                ((ViewGroup) this.exitDialogView.getParent()).removeView(this.exitDialogView);

            }

            // Listeners are bound again on every press because the exit and cancel listeners are
            // handed the newly created dialog instance.
            exitButton.setOnClickListener(new ExitClickListener(MainActivity.this, alertDialog));
            cancelButton.setOnClickListener(new DismissClickListener(MainActivity.this, alertDialog));
            shareButton.setOnClickListener(new ShareClickListener(MainActivity.this));
            alertDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the ids registered to this activity in onCreate arrive here. The tutorials, camera
        // and my-creation tiles have their own listener classes.
        switch (view.getId()) {
            case R.id.feedback:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Remove Object");
                intent.putExtra(Intent.EXTRA_TEXT, "Text");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                intent.setType("text/plain");
                // Lists every activity that can handle the send intent. If none passes the
                // mail-app test below, the intent is not pinned to an app and the system resolves
                // it as usual.
                List queryIntentActivities = getPackageManager().queryIntentActivities(intent, 0);
                ResolveInfo resolveInfo = null;
                // Prefer the Gmail app when it is installed
                for (int i = 0; i < queryIntentActivities.size(); i++) {
                    ResolveInfo candidate = (ResolveInfo) queryIntentActivities.get(i);
                    // The loop never breaks, so when several entries match, the last one in the
                    // list is used.
                    if (candidate.activityInfo.packageName.endsWith(".gm") || candidate.activityInfo.name.toLowerCase().contains("gmail")) {
                        resolveInfo = candidate;
                    }
                }
                if (resolveInfo != null) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    // Setting the package and class sends the intent straight to that app, with no
                    // chooser.
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                }
                startActivity(intent);
                break;
            case R.id.gallary:
                ActivityHelper.pickMode = 1;
                startActivity(new Intent(this, FolderImageActivity.class));
                break;
            case R.id.myimage:
                startActivity(new Intent(this, MyImages.class));
                break;
            case R.id.rateapp:
                startActivity(new Intent(this, AppRatingDialog.class));

                break;

            case R.id.shareapp:
                // Any exception from building or launching the chooser is swallowed, and the
                // drawer below still closes.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    // The store link is built from getPackageName(), so it always points at the
                    // installed package id.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(shareIntent, "Share"));
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
        // Runs after every case, including unknown ids, so choosing a drawer row also closes the
        // drawer.
        this.drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.maindrawer_layout);
        ActivityHelper.init(this);
        this.appBarLayout = findViewById(R.id.id_toolbar_container);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.toolbar = findViewById(R.id.toolbar);
        this.homeImage = findViewById(R.id.home_img);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.appBarLayout.getLayoutParams();
        this.appBarLayout.setLayoutParams(layoutParams);
        this.drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Turn off the drawer indicator and use the menu icon as the up indicator
        toggle.setDrawerIndicatorEnabled(false);
        Drawable menuIcon = getResources().getDrawable(R.drawable.menu_ic);
        toggle.setHomeAsUpIndicator(menuIcon);
        toggle.syncState();

        // Register the toggle as a drawer listener
        this.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // With the drawer indicator turned off, the toggle no longer opens the drawer when the
        // navigation icon is tapped, so this listener opens it.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                MainActivity.this.drawerLayout.openDrawer(Gravity.LEFT);
            }
        });
        ((NavigationView) findViewById(R.id.nav_view)).setItemIconTintList(null);

        this.myImagesLayout = findViewById(R.id.myimage);
        this.shareAppLayout = findViewById(R.id.shareapp);
        this.rateAppLayout = findViewById(R.id.rateapp);
        this.feedbackLayout = findViewById(R.id.feedback);

        this.myImagesLayout.setOnClickListener(this);
        this.shareAppLayout.setOnClickListener(this);
        this.rateAppLayout.setOnClickListener(this);
        this.feedbackLayout.setOnClickListener(this);
        homeBigTempLayout = findViewById(R.id.lytTempBig_home);
        homeFrameLayout = findViewById(R.id.frameLayout_home);


        this.navDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomAlertDialog);
        ViewGroup contentView = findViewById(android.R.id.content);
        // The content view is passed only for layout params, and attachToRoot is false, so the
        // view has no parent and can be put into each exit dialog.
        this.exitDialogView = LayoutInflater.from(contentView.getContext()).inflate(R.layout.exit_dialog, contentView, false);
        this.exitDialogView.setBackground(getResources().getDrawable(android.R.color.transparent));
        this.cancelButton = this.exitDialogView.findViewById(R.id.btnCancel);
        this.shareButton = this.exitDialogView.findViewById(R.id.share);
        this.exitButton = this.exitDialogView.findViewById(R.id.btnexit);
        this.adPlaceholderLayout = this.exitDialogView.findViewById(R.id.framelayout_);

        homeFrameLayout = findViewById(R.id.frameLayout_home);
        // Use the exit layout as the dialog's custom view
        this.navDialogBuilder.setView(this.exitDialogView);
        // Connectivity is checked only here. A null active network counts as offline, and the
        // choice made now is not revisited if the network changes later.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isNetwork = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        if (isNetwork) {

            // The exit dialog's ad starts loading in the background here, well before the dialog
            // is first shown.
            loadNativeAd();


            homeBigTempLayout = findViewById(R.id.lytTempBig_home);
            homeNativeAdLayout = findViewById(R.id.nativeAdLayout_home);
            // The home ad's load result goes to HomeNativeAdListener. It receives this activity
            // and can reach the public home layout fields.
            homeFacebookAd = new NativeAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
            homeFacebookAd.setAdListener(new HomeNativeAdListener(MainActivity.this));
            homeFacebookAd.loadAd();


            // The static home image is swapped for the ad frame at once, before the home ad has
            // loaded.
            homeImage.setVisibility(View.GONE);
            homeFrameLayout.setVisibility(View.VISIBLE);
        } else {
            // Offline, the exit dialog's ad space and the home ad frame are hidden and only the
            // static image shows.
            adPlaceholderLayout.setVisibility(View.GONE);
            homeFrameLayout.setVisibility(View.GONE);
            homeImage.setVisibility(View.VISIBLE);
        }


        this.tutorialsLayout = findViewById(R.id.tutorials);
        // Only the gallery tile is routed through onClick. The other three tiles get listener
        // objects that are handed this activity.
        this.tutorialsLayout.setOnClickListener(new TutorialClickListener(MainActivity.this));

        this.cameraLayout = findViewById(R.id.camera);
        this.cameraLayout.setOnClickListener(new CameraClickListener(MainActivity.this));

        this.myCreationLayout = findViewById(R.id.mycreation);
        this.myCreationLayout.setOnClickListener(new MyImagesClickListener(MainActivity.this));

        this.galleryLayout = findViewById(R.id.gallary);
        this.galleryLayout.setOnClickListener(this);


    }

    @Override
    public Dialog onCreateDialog(int i) {
        // Only dialog id 801 is handled, and it builds the storage error alert. Any other id
        // returns null.
        if (i != 801) {
            return null;
        }
        return new AlertDialog.Builder(this).setTitle(getString(R.string.text_error)).setMessage(getString(R.string.text_sd_card_error)).setPositiveButton(getString(R.string.text_btn_ok), new NoOpDialogListener(MainActivity.this)).create();
    }

    @Override
    public void onDestroy() {
        File file;
        // Cache path is <external storage>/Remove Objects/.temp/.cache. Only its direct children
        // are deleted, and a subfolder that still holds files fails delete() and is just logged.
        String str = Environment.getExternalStorageDirectory().toString() +
                File.separator +
                "Remove Objects" +
                File.separator +
                ".temp";
        File cacheDir = new File(str + File.separator + ".cache");
        // file stays null when the folder doesn't exist, which skips the cleanup entirely.
        if (cacheDir.exists()) {
            file = cacheDir;
        } else {
            file = null;
        }
        if (file != null) {
            File[] listFiles = file.listFiles();
            // null when .cache can't be listed (not a folder, or no access): nothing to delete.
            if (listFiles == null) {
                listFiles = new File[0];
            }
            Log.w("Remove Objects", "List of files to delete " + listFiles.length);
            for (int i = 0; i < listFiles.length; i++) {
                Log.w("Remove Objects", "File " + i + " " + listFiles[i].getPath());
                // A failed delete is only logged, and the loop carries on with the remaining
                // entries.
                if (!listFiles[i].delete()) {
                    Log.w("Remove Objects", "File wasn't deleted : " + listFiles[i].getPath());
                }
            }
        }
        // The ads and their listeners hold this activity until destroyed.
        if (exitNativeAd != null) {
            exitNativeAd.destroy();
        }
        if (homeFacebookAd != null) {
            homeFacebookAd.destroy();
        }
        if (exitUnifiedNativeAd != null) {
            exitUnifiedNativeAd.destroy();
        }
        if (homeUnifiedNativeAd != null) {
            homeUnifiedNativeAd.destroy();
        }
        System.gc();
        super.onDestroy();
    }





    @Override
    public void onResume() {

        super.onResume();

    }

    /**
     * Requests the Facebook native ad for the exit dialog. On success the listener fills
     * native_ad_container; on error it hides that container and loads a Google Mobile Ads native
     * ad into fl_adplaceholder. It needs exitDialogView already inflated, and onCreate calls it
     * only after that.
     */
    public final void loadNativeAd() {
        bigAdTempLayout = exitDialogView.findViewById(R.id.lytTempBig);
        exitNativeAdLayout = exitDialogView.findViewById(R.id.native_ad_container);
        exitNativeAd = new NativeAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The Facebook container is hidden so that only the fallback placeholder can show
                // an ad.
                exitNativeAdLayout.setVisibility(View.GONE);
                // Fall back to an AdMob native ad
                MobileAds.initialize(MainActivity.this, new MobileAdsInitListener(MainActivity.this));
                AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, "ca-app-pub-3940256099942544/2247696110");
                FrameLayout adPlaceholder = MainActivity.this.exitDialogView.findViewById(R.id.fl_adplaceholder);
                // The ad listener and the loaded-ad listener get the same placeholder frame, so
                // both the loaded and the failed outcomes act on one view.
                builder.forUnifiedNativeAd(new UnifiedNativeAdListener(MainActivity.this, adPlaceholder));
                builder.withAdListener(new AdLoaderListener(MainActivity.this, adPlaceholder)).build().loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // These visibility changes run before the identity check below, so they happen for
                // any ad that reports loaded.
                bigAdTempLayout.setVisibility(View.GONE);
                exitNativeAdLayout.setVisibility(View.VISIBLE);

                // Ignores callbacks for any ad other than the current exitNativeAd, for example
                // after the field has been replaced or set to null.
                if (exitNativeAd == null || exitNativeAd != ad) {
                    return;
                }
                // Clears earlier view registrations before the new layout is bound to the ad.
                exitNativeAd.unregisterView();
                LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                // Inflated with attachToRoot false and then added to the container by the next
                // call.
                adChoicesLayout = (LinearLayout) inflater.inflate(R.layout.native_fb_big_ads_layout, exitNativeAdLayout, false);
                exitNativeAdLayout.addView(adChoicesLayout);
                LinearLayout adChoicesContainer = adChoicesLayout.findViewById(R.id.ad_choices_container);
                // AdOptionsView is the ad's choices control. The container is emptied first so it
                // holds just this one view at index 0.
                AdOptionsView adOptionsView = new AdOptionsView(MainActivity.this, exitNativeAd, exitNativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);


                AdIconView nativeAdIcon = adChoicesLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adChoicesLayout.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adChoicesLayout.findViewById(R.id.title);
                TextView nativeAdBody = adChoicesLayout.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adChoicesLayout.findViewById(R.id.native_ad_sponsored_label);
                MediaView nativeAdMedia = adChoicesLayout.findViewById(R.id.native_ad_media);
                Button nativeAdCallToAction = adChoicesLayout.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(exitNativeAd.getAdvertiserName());
                nativeAdBody.setText(exitNativeAd.getAdBodyText());
                sponsoredLabel.setText(exitNativeAd.getSponsoredTranslation());
                nativeAdSocialContext.setText(exitNativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(exitNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(exitNativeAd.getAdCallToAction());
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(nativeAdTitle);
                arrayList.add(nativeAdCallToAction);
                // Only the title and the call-to-action button are registered as clickable. The
                // media and icon views are passed separately for the ad to fill.
                exitNativeAd.registerViewForInteraction(adChoicesLayout, nativeAdMedia, nativeAdIcon, arrayList);


            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        exitNativeAd.setAdListener(nativeAdListener);
        exitNativeAd.loadAd();

    }
}
