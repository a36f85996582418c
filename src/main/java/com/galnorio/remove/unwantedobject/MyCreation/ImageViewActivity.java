/*
 * Shows the saved images from MyImages.imageFiles full screen in a swipeable pager, starting at
 * the index passed in the "pos" extra, and shares the image on screen through a FileProvider URI,
 * either to one fixed app or through a chooser. The list belongs to MyImages and must be filled
 * before this screen opens; the pager adapter and the page listener both index into it. Each swipe
 * updates imagePath and imageFile, so a share always sends the page being shown, not the one that
 * opened the activity. When the device is online a native banner ad is loaded, and an AdMob native
 * ad is tried if that load fails.
 */
package com.galnorio.remove.unwantedobject.MyCreation;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.myimages.listeners.AdFailedListener;
import app.myimages.listeners.AdInitListener;
import app.myimages.listeners.UnifiedNativeAdListener;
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
import com.galnorio.remove.unwantedobject.Activity.MainActivity;
import com.galnorio.remove.unwantedobject.R;

import java.io.File;
import java.util.ArrayList;

public class ImageViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the same ArrayList object as MyImages.imageFiles, not a copy, so every pager index
     * refers to an entry of the grid's list.
     */
    public static ArrayList<File> imageFiles;
    /**
     * Path of the page now on screen; onClick builds the shared file from it, so it must stay in
     * step with the pager.
     */
    public String imagePath;
    public int position;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public Toolbar toolbar;
    public File imageFile;
    public LinearLayout shareMoreButton;
    public ImageView facebookButton, instagramButton, whatsappButton, twitterButton;
    public LinearLayout homeButton;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout nativeAdView;
    public NativeBannerAd nativeBannerAd;
    public FrameLayout tempLayout;
    public FrameLayout adFrameLayout;
    public UnifiedNativeAd unifiedNativeAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_view_images);
        ActivityHelper.init(this);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageViewActivity.this.finish();
            }
        });
        this.adFrameLayout = findViewById(R.id.framelayout_);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network; in that case no ad request is made
        // and the ad frame is collapsed.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            loadNativeAd();
        } else {
            this.adFrameLayout.setVisibility(View.GONE);
        }
        // Only the reference is copied, so the list must already hold at least position + 1
        // entries, or the imageFiles.get call in the third log line throws
        // IndexOutOfBoundsException.
        imageFiles = MyImages.imageFiles;
        Intent intent = getIntent();
        this.imagePath = intent.getStringExtra("Pic");
        // Defaults to 0 when the extra is absent, which opens the pager on the first image.
        this.position = intent.getIntExtra("pos", 0);
        Log.d("llll....", "...............Item ::: " + this.imagePath);
        Log.d("llll....", "...............vp_pos ::: " + this.position);
        Log.d("llll....", "...............vp_pos ::: " + imageFiles.get(this.position).getPath());
        // imagePath comes from the "Pic" extra; if it is absent the File constructor throws
        // NullPointerException.
        this.imageFile = new File(this.imagePath);
        // The window title, as the action bar shows it; a toolbar title set here would give way to
        // the activity's label once creation ends.
        setTitle(this.imageFile.getName());
        this.pagerAdapter = new ImagePagerAdapter(this);
        this.viewPager = findViewById(R.id.pager);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Must follow setAdapter, because the adapter supplies the item count that the requested
        // index is checked against.
        this.viewPager.setCurrentItem(this.position);
        // The listener is added after setCurrentItem, so it is not called for the first page; that
        // is why the title and imagePath are seeded from the intent above.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ImageViewActivity.this.toolbar.setTitle(ImageViewActivity.imageFiles.get(position).getName());
                // Updating imagePath here is what makes the next share button click send the image
                // that is on screen.
                ImageViewActivity.this.imagePath = ImageViewActivity.imageFiles.get(position).getPath();
                ImageViewActivity.this.imageFile = new File(ImageViewActivity.this.imagePath);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        this.twitterButton = findViewById(R.id.twitter);
        this.twitterButton.setOnClickListener(this);
        this.whatsappButton = findViewById(R.id.iv_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.instagramButton = findViewById(R.id.iv_instagram);
        this.instagramButton.setOnClickListener(this);
        this.facebookButton = findViewById(R.id.iv_facebook);
        this.facebookButton.setOnClickListener(this);
        this.shareMoreButton = findViewById(R.id.iv_Share_More);
        this.shareMoreButton.setOnClickListener(this);
        this.homeButton = findViewById(R.id.home);
        // Finishes the grid screen through its static instance and then leaves this one, so both
        // close; MyImages.instance must be set or this throws NullPointerException.
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyImages.instance.finish();
                ImageViewActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Builds one page per entry of the shared list and discards it when the pager drops it; pages
     * are not recycled.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public Context context;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return ImageViewActivity.imageFiles.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key object, so the root of
            // activity_share must be a LinearLayout or these casts throw ClassCastException.
            return view == ((LinearLayout) obj);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = this.inflater.inflate(R.layout.activity_share, container, false);
            ImageView imageView = page.findViewById(R.id.finalimg);
            // Glide decodes the file off the main thread and fills the ImageView when it is ready,
            // so the page is shown before its bitmap.
            Glide.with(this.context).load(ImageViewActivity.imageFiles.get(position).getPath()).into(imageView);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            container.removeView((LinearLayout) obj);
        }
    }

    @Override
    public void onClick(View view) {
        // Built before the switch, so every click, including ones that match no case, resolves a
        // URI for the current imagePath.
        File file = new File(this.imagePath);
        // The authority must match a FileProvider declared for this package, and getUriForFile
        // throws IllegalArgumentException for a file outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "Remove Unwanted Content" + " Created By : " + "https://play.google.com/store/apps/details?id=com.galnorio.remove.unwantedobject");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Each app branch pins the intent to one package; startActivity throws
        // ActivityNotFoundException when that app is not installed, and the catch turns this into
        // a toast.
        switch (view.getId()) {
            case R.id.iv_Share_More:
                try {
                    startActivity(Intent.createChooser(intent, "Share Image using"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.iv_facebook:
                try {
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_instagram:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_whatsapp:
                Log.e("kkkkkkkkkkk", "..........whatsapp......");
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case android.R.id.home:
                Intent homeIntent = new Intent(this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                // MainActivity starts as the only screen.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(homeIntent);
                finish();
                return;
            case R.id.twitter:
                Log.e("kkkkkkkkkkk", "..........whatsapp......");
                try {
                    intent.setPackage("com.twitter.android");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Loads a native banner ad into native_ad_container; on success its views are filled and
     * registered, and on error the container is hidden and an AdMob native ad is requested into
     * fl_adplaceholder instead.
     */
    public final void loadNativeAd() {
        this.tempLayout = findViewById(R.id.lytTemp);
        this.nativeAdLayout = findViewById(R.id.native_ad_container);
        this.nativeBannerAd = new NativeBannerAd(this, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad container and hides the lytTemp placeholder before the ad views are
                // inflated.
                ImageViewActivity.this.nativeAdLayout.setVisibility(View.VISIBLE);
                ImageViewActivity.this.tempLayout.setVisibility(View.GONE);
                // Renders only when the callback is for the ad this activity holds, so a callback
                // from a different ad object adds nothing.
                if (ImageViewActivity.this.nativeBannerAd != null && ImageViewActivity.this.nativeBannerAd == ad) {
                    // Inflated with attachToRoot false and added on the next line, so the cast
                    // applies to the ad layout's root view rather than to the container.
                    ImageViewActivity.this.nativeAdView = (LinearLayout) LayoutInflater.from(ImageViewActivity.this).inflate(R.layout.small_native_fb_ads_layout, ImageViewActivity.this.nativeAdLayout, false);
                    ImageViewActivity.this.nativeAdLayout.addView(ImageViewActivity.this.nativeAdView);
                    LinearLayout adChoicesContainer = ImageViewActivity.this.nativeAdView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(ImageViewActivity.this, ImageViewActivity.this.nativeBannerAd, ImageViewActivity.this.nativeAdLayout);
                    // Clearing first keeps a single AdOptionsView in the container if this
                    // callback runs again.
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);
                    AdIconView nativeAdIcon = ImageViewActivity.this.nativeAdView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = ImageViewActivity.this.nativeAdView.findViewById(R.id.native_ad_title);
                    TextView nativeAdBody = ImageViewActivity.this.nativeAdView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = ImageViewActivity.this.nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = ImageViewActivity.this.nativeAdView.findViewById(R.id.native_ad_call_to_action);
                    nativeAdTitle.setText(ImageViewActivity.this.nativeBannerAd.getAdvertiserName());
                    nativeAdBody.setText(ImageViewActivity.this.nativeBannerAd.getAdBodyText());
                    sponsoredLabel.setText(ImageViewActivity.this.nativeBannerAd.getSponsoredTranslation());
                    // INVISIBLE rather than GONE keeps the button's space.
                    nativeAdCallToAction.setVisibility(ImageViewActivity.this.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(ImageViewActivity.this.nativeBannerAd.getAdCallToAction());
                    ArrayList<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and the call-to-action button respond to clicks; the icon
                    // view is passed separately as the ad's icon.
                    ImageViewActivity.this.nativeBannerAd.registerViewForInteraction(ImageViewActivity.this.nativeAdView, nativeAdIcon, clickableViews);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Collapses the failed container so that the AdMob ad shown in fl_adplaceholder
                // takes its place.
                ImageViewActivity.this.nativeAdLayout.setVisibility(View.GONE);
                // Fall back to an AdMob native ad
                MobileAds.initialize(ImageViewActivity.this, new AdInitListener(ImageViewActivity.this));
                AdLoader.Builder builder = new AdLoader.Builder(ImageViewActivity.this, "ca-app-pub-3940256099942544/2247696110");
                FrameLayout frameLayout = ImageViewActivity.this.findViewById(R.id.fl_adplaceholder);
                builder.forUnifiedNativeAd(new UnifiedNativeAdListener(ImageViewActivity.this, frameLayout));
                // Both listeners receive the placeholder frame, and the request is built with
                // default settings.
                builder.withAdListener(new AdFailedListener(ImageViewActivity.this, frameLayout)).build().loadAd(new AdRequest.Builder().build());
            }
        });
        this.nativeBannerAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // The ads and their listeners hold this activity until destroyed.
        if (this.nativeBannerAd != null) {
            this.nativeBannerAd.destroy();
        }
        // Destroyed only when the field has been assigned, since nothing in this class sets it.
        if (this.unifiedNativeAd != null) {
            this.unifiedNativeAd.destroy();
        }
        super.onDestroy();
    }
}
