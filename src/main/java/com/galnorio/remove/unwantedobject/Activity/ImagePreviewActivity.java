/*
 * Shows the image whose path arrives in the "path" intent extra, lets the user share it to one app
 * or through the system chooser, and fills an ad slot. onCreate checks connectivity first; only
 * when a network is connected does loadAds request a native banner, whose listener either inflates
 * it through inflateAd or, on error, falls back to a Google Mobile Ads unified native request into
 * another placeholder. onCreate also opens the rating screen at random. The five share buttons
 * route to onClick, which needs imagePath set by onCreate, and onDestroy releases whichever ads
 * exist.
 */
package com.galnorio.remove.unwantedobject.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.listeners.AdLoadListener;
import app.listeners.AdsInitListener;
import app.listeners.HomeClickListener;
import app.listeners.UnifiedNativeAdListener;
import app.util.ActivityHelper;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.galnorio.remove.unwantedobject.R;
import com.galnorio.remove.unwantedobject.rateapp.AppRatingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ImagePreviewActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView instagramButton;
    public LinearLayout homeButton;
    public UnifiedNativeAd unifiedNativeAd;
    public NativeBannerAd nativeBannerAd;
    public ImageView finalImage;
    /**
     * Placeholder shown while the native banner loads; onAdLoaded hides it.
     */
    public FrameLayout tempLayout;
    public LinearLayout adLayout;
    public NativeAdLayout nativeAdContainer;
    public ImageView twitterButton;
    public LinearLayout shareMoreButton;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    /**
     * Path from the "path" extra; onClick builds a content URI from it, so it must be non-null
     * before any share click.
     */
    public String imagePath;
    /**
     * Ad area that onCreate collapses with GONE when no network is connected, so it takes no space
     * offline.
     */
    public FrameLayout frameLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Wraps the file in a content URI from the FileProvider whose authority is the package
        // name plus ".provider"; getUriForFile throws IllegalArgumentException if the file lies
        // outside that provider's configured paths, and this runs on every click before the
        // switch.
        Uri uri_file = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(imagePath));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, "Remove Unwanted Content" + " Created By : "
                + "https://play.google.com/store/apps/details?id=com.galnorio.remove.unwantedobject");
        share.putExtra(Intent.EXTRA_STREAM, uri_file);
        // Each app-specific case limits the intent to one package with setPackage; when that app
        // is absent, startActivity throws ActivityNotFoundException, which the catch turns into a
        // toast.
        switch (v.getId()) {
            case R.id.iv_instagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_facebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_whatsapp:
                Log.e("kkkkkkkkkkk", "..........whatsapp......");
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.twitter:
                Log.e("kkkkkkkkkkk", "..........whatsapp......");
                try {
                    share.setPackage("com.twitter.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            // No package is set here, so the system chooser lists every app that accepts this
            // image share.
            case R.id.iv_Share_More:
                try {
                    startActivity(Intent.createChooser(share, "Share Image using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // NEW_TASK with CLEAR_TASK drops the current task's back stack, so Back from
            // MainActivity cannot return here; finish then ends this activity too.
            case android.R.id.home:
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                return;
        }
    }

    @Override
    public void onCreate
            (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_save);



        ActivityHelper.init(this);
        // Replaces the process VM policy with one built from an empty builder, so no VM checks are
        // enabled after this call.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        finalImage = findViewById(R.id.finalimg);
        frameLayout = findViewById(R.id.framelayout_);
        boolean isConnected = false;
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active; the null check makes that
        // case count as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            loadAds();
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        Random random = new Random();
        int random_having_min = 0;
        int random_having_max = 2;
        // Get a random number from random_having_min up to, but not including, random_having_max
        int randomNumber = random_having_min + random.nextInt(random_having_max);
        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        Log.e("kkkkkkkkkkkk", ".........mSharedPrefs......." + mSharedPrefs);
        Log.e("kkkkkkkkkkkk", ".........random......." + randomNumber);

        if (randomNumber == 0) {
            // "firsttime" defaults to 0 when never written, so on those launches the rating screen
            // opens unless the stored value is exactly 2.
            int rateCount = mSharedPrefs.getInt("firsttime", 0);
            if (rateCount != 2) {
                startActivity(new Intent(this, AppRatingDialog.class));
            }
        }

        // Read before the share buttons get listeners, so no click can reach onClick first; a
        // missing extra leaves it null.
        imagePath = getIntent().getStringExtra("path");
        Log.e("kkkkkkkkkkk", "........path........" + imagePath);
        // Glide loads the image asynchronously, so onCreate returns before finalImage shows it.
        Glide.with(this).load(imagePath).into(finalImage);

        homeButton = findViewById(R.id.home);
        // The home button has its own listener; the other five buttons all go to onClick, which
        // tells them apart by view id.
        homeButton.setOnClickListener(new HomeClickListener(this));
        twitterButton = findViewById(R.id.twitter);
        twitterButton.setOnClickListener(this);
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        shareMoreButton = findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);

    }

    /**
     * Requests one native banner; the listener is attached before loadAd so no callback can arrive
     * unheard, and it decides what fills the ad slot.
     */
    public final void loadAds() {
        tempLayout = findViewById(R.id.lytTemp);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeBannerAd = new NativeBannerAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        com.facebook.ads.NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onAdLoaded(Ad ad) {
                nativeAdContainer.setVisibility(View.VISIBLE);
                tempLayout.setVisibility(View.GONE);
                // Native ad is loaded and ready to be displayed

                // Ignore callbacks for an ad other than the current one
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            // On failure the banner container is hidden and a Google Mobile Ads unified native ad
            // is requested instead, built for the fl_adplaceholder frame given to both listeners.
            @Override
            public void onError(Ad ad, AdError adError) {
                nativeAdContainer.setVisibility(View.GONE);
                //ad not loaded

                MobileAds.initialize(ImagePreviewActivity.this, new AdsInitListener(ImagePreviewActivity.this));
                AdLoader.Builder builder = new AdLoader.Builder(ImagePreviewActivity.this, "ca-app-pub-3940256099942544/2247696110");
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                builder.forUnifiedNativeAd(new UnifiedNativeAdListener(ImagePreviewActivity.this, frameLayout));

                AdLoader adLoader = builder.withAdListener(new AdLoadListener(ImagePreviewActivity.this, frameLayout))
                        .build();
                // The fallback request is built with default settings and no extras.
                adLoader.loadAd(new AdRequest.Builder().build());

            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);
        // Request an ad
        nativeBannerAd.loadAd();

    }

    /**
     * Returns null untouched for a null ad; otherwise inflates the banner layout without
     * attaching, adds it to nativeAdContainer itself, fills it from the ad metadata and registers
     * clicks. onAdLoaded ignores the return value.
     */
    private LinearLayout inflateAd(NativeBannerAd nativeBannerAd) {
        if (nativeBannerAd == null) {
            return null;
        }
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(ImagePreviewActivity.this);
        // Inflate the Ad view.
        adLayout = (LinearLayout) inflater.inflate(R.layout.small_native_fb_ads_layout, nativeAdContainer, false);
        nativeAdContainer.addView(adLayout);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        // The options view is tied to this ad and container; clearing the holder first and
        // inserting at index 0 leaves exactly one options view at its front.
        AdOptionsView adOptionsView = new AdOptionsView(ImagePreviewActivity.this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdBody.setText(nativeBannerAd.getAdBodyText());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // INVISIBLE rather than GONE keeps the button's space, so the layout keeps its shape when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adLayout, nativeAdIcon, clickableViews);

        return adLayout;
    }

    @Override
    public void onDestroy() {
        // The ads and their listeners hold this activity until destroyed.
        if (nativeBannerAd != null) {
            // nativeBannerAd stays null when onCreate found no network, and unifiedNativeAd is
            // null unless something set it, so each destroy is guarded.
            nativeBannerAd.destroy();
        }
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
        super.onDestroy();
    }
}
