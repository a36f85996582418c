/*
 * Builds a scrollable list of image folders from the device's media store and opens the chosen
 * folder in GallaryImageActivity. onCreate starts FolderLoadTask. Its background step walks each
 * MediaStore image row, keeps the first acceptable existing image found in each parent directory,
 * and fills the static folderList. Its UI-thread step then hands that same list to a
 * FolderAdapter. The adapter adds one ad row at position 2 once there are more than two folders,
 * and shifts later folder indexes back by one. The ad row requests a Facebook native banner when a
 * network is connected, and switches to an AdMob native ad if that request fails.
 */
package com.galnorio.remove.unwantedobject.PhotoSelect;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listeners.FolderAdInitListener;
import app.gallery.listeners.ImageItem;
import app.gallery.listeners.NativeAdFailedListener;
import app.gallery.listeners.NativeAdLoadedListener;
import app.util.ActivityHelper;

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
import com.bumptech.glide.Glide;
import com.galnorio.remove.unwantedobject.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderImageActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used as the Context for the ad objects that AdViewHolder creates; it is
     * static, so it holds whichever instance ran onCreate last.
     */
    public static Activity currentActivity = null;

    public Toolbar toolbar;
    /**
     * Suffix list read by acceptImageFile, which GallaryImageActivity also calls through this
     * class.
     */
    public static ArrayList<String> imageExtensions = new FolderImageActivity.ImageExtensionList();
    /**
     * One entry per image folder; static, so each FolderLoadTask clears and refills it, and the
     * adapter reads this same list object.
     */
    public static ArrayList<ImageItem> folderList = new ArrayList();
    public RecyclerView recyclerView;
    public FolderImageActivity.FolderAdapter adapter;
    /**
     * Last folder tapped; the click handler writes it just before GallaryImageActivity is started.
     */
    public static String selectedFolderPath;

    /**
     * Parent directories already represented in folderList; checked for every media row so each
     * folder gets only one entry.
     */
    public ArrayList<String> parentDirs = new ArrayList();

    public FolderImageActivity() {
    }

    /**
     * Returns true for anything that is not a regular file, so directories pass and callers must
     * exclude them themselves. A regular file passes only if its name does not start with a dot,
     * it is non-empty, and its name ends with a listed suffix, matched case-sensitively: IMG_1.JPG
     * passes, while .cover.jpg, a 0-byte a.png and b.Jpg all fail.
     */
    public static boolean acceptImageFile(File file) {
        if (!file.isFile()) {
            return true;
        } else {
            String path = file.getName();
            // Hidden names and empty files are rejected before any suffix is compared.
            if (!path.startsWith(".") && file.length() != 0L) {
                for(int i = 0; i < imageExtensions.size(); ++i) {
                    if (path.endsWith(imageExtensions.get(i))) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_image);
        currentActivity = this;
        ActivityHelper.init(FolderImageActivity.this);


        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setTitle("Images");

        recyclerView = findViewById(R.id.recyclerview);
        new FolderImageActivity.FolderLoadTask().execute();
    }

    /**
     * Only all-lower and all-upper spellings are listed, so endsWith matching rejects mixed-case
     * suffixes such as .Png.
     */
    public static class ImageExtensionList extends ArrayList<String> {
        public ImageExtensionList() {
            this.add(".PNG");
            this.add(".JPEG");
            this.add(".jpg");
            this.add(".png");
            this.add(".jpeg");
            this.add(".JPG");
        }
    }


    /**
     * doInBackground runs off the UI thread and touches only folderList and parentDirs; the
     * RecyclerView is touched only in onPostExecute, which AsyncTask runs on the UI thread after
     * the background step returns.
     */
    public class FolderLoadTask extends AsyncTask<Void, Void, String> {

        public String doInBackground(Void... strings) {
            // Cleared first so a second load does not append the earlier folders again.
            FolderImageActivity.folderList.clear();
            ContentResolver resolver = FolderImageActivity.this.getContentResolver();
            // Of these two columns only _data, the file path, is read below.
            String[] projection = new String[]{"_data", "bucket_display_name"};

            // No selection, arguments or sort order are given, so rows arrive in the provider's
            // default order, and that order decides which image becomes each folder's thumbnail.
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
            // A null cursor leaves folderList empty, which makes the adapter report zero rows.
            if (cursor != null) {
                int columnIndexData = cursor.getColumnIndexOrThrow("_data");

                while(cursor.moveToNext()) {
                    String imagePath = cursor.getString(columnIndexData);
                    File imgFile = new File(imagePath);
                    // Rows whose file no longer exists on disk are skipped.
                    if (imgFile.exists()) {
                        boolean acceptImage = acceptImageFile(imgFile);
                        // A directory already seen overrides an accepted file, so only the first
                        // qualifying image per directory makes an entry; with rows /a/1.jpg,
                        // /a/2.jpg, /b/3.png only 1.jpg and 3.png produce entries.
                        if (!FolderImageActivity.this.parentDirs.isEmpty() && FolderImageActivity.this.parentDirs.contains(imgFile.getParent())) {
                            acceptImage = false;
                        }

                        if (acceptImage) {
                            // Recorded before the entry is added, so later rows from the same
                            // directory are rejected.
                            FolderImageActivity.this.parentDirs.add(imgFile.getParent());

                            Log.e("kkkkkkkkkkkk", "..........file.getParentFile().getName()........"+imgFile.getParentFile().getName());
                            Log.e("kkkkkkkkkkkk", "..........string........"+imagePath);
                            Log.e("kkkkkkkkkkkk", "........file.getParent().........."+imgFile.getParent());

                            // The entry carries the folder's own name, the sample image path that
                            // becomes the thumbnail, and the full parent path; 0 is passed as the
                            // fourth ImageItem argument.
                            FolderImageActivity.folderList.add(new ImageItem(imgFile.getParentFile().getName(), imagePath, imgFile.getParent(), 0));
                        }
                    }
                }

                // Relies on ImageItem's natural ordering, so the list is in its final order before
                // any adapter sees it.
                Collections.sort(FolderImageActivity.folderList);
                cursor.close();
            }

            // The returned string is not used by onPostExecute.
            return "";
        }


        public void onPostExecute(String s) {
            // false means the list is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(FolderImageActivity.this, LinearLayoutManager.VERTICAL, false));
            adapter = new FolderImageActivity.FolderAdapter(FolderImageActivity.this, FolderImageActivity.folderList);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Maps adapter positions to folders with one extra ad row: positions 0 and 1 show folders 0
     * and 1, position 2 is the ad, and any position p above 2 shows folder p - 1.
     */
    public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<ImageItem> folders;
        public Context context;

        public FolderAdapter(Context context, ArrayList<ImageItem> folders) {
            this.context = context;
            this.folders = folders;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 2 is returned by getItemViewType only for position 2.
            if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_video, parent, false);
                return new FolderImageActivity.FolderAdapter.AdViewHolder(view);
            } else {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_item, parent, false);
                return new FolderImageActivity.FolderAdapter.FolderViewHolder(view);
            }
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FolderImageActivity.FolderAdapter.FolderViewHolder) {
                // With 5 folders there are 6 rows, and position 5 binds folder index 4; position 2
                // never reaches this branch because it holds an AdViewHolder.
                int index = position;
                // The ad sits at position 2, so folders after it are shifted back by one.
                if (this.folders != null && this.folders.size() > 0) {
                    if (position != 0 && position != 1) {
                        --index;
                    }
                }
                // Copied to a final local so the click listener below can capture it.
                final int folderIndex = index;

                FolderImageActivity.FolderAdapter.FolderViewHolder folderHolder = (FolderImageActivity.FolderAdapter.FolderViewHolder)holder;
                // Glide loads the sample image's path as the folder thumbnail.
                Glide.with(this.context).load((this.folders.get(index)).path).into(folderHolder.thumbnail);
                // new File(...).getName() keeps only the last path segment of the stored name.
                folderHolder.folderName.setText((new File((this.folders.get(index)).name)).getName());
                folderHolder.folderContainer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Log.e("kkkkkkkkkkk", "........videoListArray.get(position)......." + ((FolderAdapter.this).folders.get(folderIndex)).sortKey);
                        // GallaryImageActivity lists this value as a directory, so it must be a
                        // folder path; it is kept in the static field and also sent as the path
                        // extra.
                        selectedFolderPath = (FolderAdapter.this).folders.get(folderIndex).sortKey;
                        Intent i = new Intent(FolderImageActivity.this, GallaryImageActivity.class);
                        i.putExtra("path", selectedFolderPath);
                        FolderImageActivity.this.startActivity(i);
                    }
                });
            }

        }

        /**
         * Returns 2 for the ad row and 0 otherwise; onBindViewHolder's index shift and
         * getItemCount use the same position-2 rule, so all three must change together.
         */
        public int getItemViewType(int position) {
            Log.e("kkkkkkkkk", "........iii..........." + position);
            boolean bannerItem = this.folders.size() > 0 && position == 2;
            if (bannerItem) {
                return 2;
            }
            return 0;
        }

        public int getItemCount() {
            if (this.folders.isEmpty()) {
                return 0;
            } else {
                Log.e("kkkkkkkkkkkkk", "..............size.........." + this.folders.size());
                // The ad row is counted only from three folders up: 2 folders give 2 rows and no
                // ad, while 3 folders give 4 rows with the ad at position 2.
                return this.folders.size() > 2 ? this.folders.size() + 1 : this.folders.size();
            }
        }

        /**
         * Holds one ad slot; the ad is requested from its constructor, so a load starts each time
         * RecyclerView creates this holder, and onBindViewHolder leaves it untouched.
         */
        public class AdViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout adLayout;

            public NativeAdLayout adContainer;

            public NativeBannerAd nativeBannerAd;

            public UnifiedNativeAd unifiedNativeAd;

            public FrameLayout adFrame;

            public final View itemView;

            public FrameLayout placeholderLayout;

            public AdViewHolder(View parent) {
                super(parent);
                this.itemView = parent;
                // Frame holding the whole ad
                adFrame = parent.findViewById(R.id.framelayout_);

                // Check internet connection.
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                boolean isConnected = networkInfo != null && networkInfo.isConnected();

                // Check internet connection. if connection available then request ad. Else hide Whole AdLayout.
                if (isConnected) {
                    // Load FB Native Banner ad.
                    loadNativeBannerAd(this.itemView);
                } else {
                    // no internet connection available , so hide the ad frame
                    adFrame.setVisibility(View.GONE);
                }
            }

            /**
             * Builds a Facebook NativeBannerAd with currentActivity as its context, attaches a
             * listener and starts the load; the result arrives only through that listener's
             * onAdLoaded or onError.
             */
            public final void loadNativeBannerAd(View itemView) {

                placeholderLayout = itemView.findViewById(R.id.lytTemp);
                adContainer = itemView.findViewById(R.id.native_ad_container);

                // Instantiate a NativeBannerAd object.
                nativeBannerAd = new NativeBannerAd(currentActivity, "CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID");
                NativeAdListener nativeAdListener = new NativeAdListener() {


                    @Override
                    public void onMediaDownloaded(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Native ad failed to load, fall back to an AdMob unified native ad
                        adContainer.setVisibility(View.GONE);

                        // The AdMob request reuses this holder and its fl_adplaceholder frame,
                        // handing both to the loaded and failed listeners, while the Facebook
                        // container stays hidden.
                        MobileAds.initialize(currentActivity, new FolderAdInitListener(AdViewHolder.this));
                        AdLoader.Builder builder = new AdLoader.Builder(currentActivity, "ca-app-pub-3940256099942544/2247696110");
                        FrameLayout adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
                        builder.forUnifiedNativeAd(new NativeAdLoadedListener(AdViewHolder.this, adPlaceholder));
                        builder.withAdListener(new NativeAdFailedListener(AdViewHolder.this, adPlaceholder, itemView)).build().loadAd(new AdRequest.Builder().build());
                    }


                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Native ad is loaded and ready to be displayed

                        adContainer.setVisibility(View.VISIBLE);

                        // The container is shown and the placeholder hidden before the identity
                        // check, so both change even when the callback concerns another ad object.
                        placeholderLayout.setVisibility(View.GONE);

                        // If the null then exit. We can't create ad without native ad.
                        if (nativeBannerAd == null || nativeBannerAd != ad) {
                            // Also returns when the callback is for an ad object other than this
                            // holder's nativeBannerAd.
                            return;
                        }
                        // inflate Native Banner Ad into Linear Layout
                        adLayout = (LinearLayout) LayoutInflater.from(currentActivity).inflate(R.layout.small_native_fb_ads_layout, adContainer, false);
                        // Inflated with attachToRoot false and then added explicitly, so each
                        // successful callback adds one more layout to the container.
                        adContainer.addView(adLayout);

                        // Add the AdOptionsView
                        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                        AdOptionsView adOptionsView = new AdOptionsView(currentActivity, nativeBannerAd, adContainer);
                        // Cleared first so the container holds exactly one AdOptionsView, at index
                        // 0.
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);
                        // Create native UI using the ad metadata.
                        AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
                        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
                        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
                        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

                        // Setting the Text
                        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                        nativeAdBody.setText(nativeBannerAd.getAdBodyText());

                        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                        // INVISIBLE rather than GONE keeps the button's space in the layout when
                        // the ad has no call to action.
                        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());

                        // Create a list of clickable views
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);

                        // Register the Title and CTA button to listen for clicks.
                        nativeBannerAd.registerViewForInteraction(
                                adLayout,
                                nativeAdIcon,
                                clickableViews);

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };


                // Request an ad.
                nativeBannerAd.setAdListener(nativeAdListener);
                nativeBannerAd.loadAd();

            }
        }

        /**
         * Holds the thumbnail, folder name and tappable container of one folder_item row.
         */
        public class FolderViewHolder extends RecyclerView.ViewHolder {
            public TextView folderName;
            public ImageView thumbnail;

            public RelativeLayout folderContainer;

            public FolderViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.imageview);
                this.folderName = view.findViewById(R.id.text);
                this.folderContainer = view.findViewById(R.id.select_folder);
            }
        }
    }
}
