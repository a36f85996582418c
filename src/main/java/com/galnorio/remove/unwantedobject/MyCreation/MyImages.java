/*
 * Lists the images saved in the app's album folder as a two-column grid, newest first, and lets
 * each tile be opened or deleted. onCreate clears the static imageFiles list, starts AlbumLoadTask
 * to scan the folder off the main thread, and binds ImageAdapter to that same list; the task then
 * refills the list in place and notifies the adapter. Several statics (instance, imageFiles,
 * progressBar, imageAdapter, handler) are shared with the task, with ImageViewActivity and with
 * listener classes, so this activity must be created before any of them are used. When online, a
 * banner ad is added to the bottom area; otherwise that area is hidden.
 */
package com.galnorio.remove.unwantedobject.MyCreation;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.myimages.listeners.BackClickListener;
import app.myimages.listeners.BannerAdListener;
import app.myimages.listeners.ClearConfirmHandler;
import app.myimages.listeners.ClearListClickListener;
import app.myimages.listeners.ImageItemClickListener;
import app.myimages.listeners.PopupMenuClickListener;
import app.util.ActivityHelper;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galnorio.remove.unwantedobject.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class MyImages extends AppCompatActivity {
    /**
     * Replaced on every bind so that it always wraps the most recent adapter.
     */
    public static Handler handler;
    public static Activity instance;
    public static ProgressBar progressBar;
    /**
     * Grows with each deleteFile call and is never reset here, so it sums every deletion made
     * since the class was loaded.
     */
    public static long totalSize = 0;
    public static ArrayList<File> imageFiles = new ArrayList<>();
    public static ArrayList<String> imageExtensions = new ExtensionList();
    public static ImageAdapter imageAdapter;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public TextView txt_none;
    public AdView googleAdView;
    public com.facebook.ads.AdView facebookAdView;
    public FrameLayout bottomAdLayout;
    /**
     * Folder under external storage; the trailing slash is harmless because File normalizes it.
     */
    public String albumPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Remove Objects" + "/";
    public LinearLayout deleteLayout;
    public TextView bannerText;
    public LinearLayout googleBanner;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_images);
        // Stored so that ImageViewActivity's home button can finish this screen.
        instance = this;

        bottomAdLayout = findViewById(R.id.ad_bottom);
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

            bannerText = findViewById(R.id.banner_txt);
            googleBanner = findViewById(R.id.google_banner);
            facebookAdView = new com.facebook.ads.AdView(this,"CAROUSEL_IMG_SQUARE_APP_INSTALL#YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            googleBanner.addView(facebookAdView);
            facebookAdView.setAdListener(new BannerAdListener(this));
            facebookAdView.loadAd();

        } else {
            bottomAdLayout.setVisibility(View.GONE);
        }

        ActivityHelper.init(this);
        progressBar = findViewById(R.id.progress);
        deleteLayout = findViewById(R.id.delete);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        txt_none = findViewById(R.id.tv_no);

        recyclerView = findViewById(R.id.bookmark_recyclerview);
        // Cleared before the scan so that entries from an earlier visit are not shown, since the
        // list is static and outlives the activity.
        imageFiles.clear();
        // onPostExecute runs on the main thread only after onCreate returns, so imageAdapter is
        // already assigned by the time the task uses it.
        new AlbumLoadTask(albumPath).execute();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter holds the same list object as imageFiles, which is why the task must fill
        // that list in place and not replace it.
        imageAdapter = new ImageAdapter(this, imageFiles);
        recyclerView.setAdapter(imageAdapter);

        deleteLayout.setOnClickListener(new ClearListClickListener(this));
    }


    /**
     * Static, so the task holds no reference to the activity and reaches the UI only through the
     * static fields.
     */
    public static class AlbumLoadTask extends AsyncTask<Void, Void, String> {
        public String albumPath;
        // Filled off the main thread; imageFiles takes it in onPostExecute, where the grid is told.
        public ArrayList<File> foundFiles = new ArrayList<>();

        public AlbumLoadTask(String albumPath) {
            this.albumPath = albumPath;
        }

        @Override
        public String doInBackground(Void... voids) {
            Comparator<File> comparator;
            File albumFile = new File(this.albumPath);
            Log.e("kkkkkkkkkkk", ".......pathAlbum........." + this.albumPath);
            if (albumFile.isDirectory()) {
                File[] albumFileList = albumFile.listFiles();
                if (albumFileList != null) {
                    // Sorts newest first: files with modified times 200 and 100 come out as 200,
                    // then 100.
                    comparator = LastModifiedFileComparator.LASTMODIFIED_REVERSE;
                    System.out.println("Descending order.");
                    Log.d("cccccccc", "Descending order.");
                    Arrays.sort(albumFileList, comparator);
                }
                // listFiles() returns null when the folder can't be read
                if (albumFileList == null) {
                    return "";
                }

                // Example: "a.png" is kept; ".b.png" is skipped as hidden; a zero-byte "c.jpg" is
                // skipped; "d.Png" is skipped because matching is case-sensitive and only six
                // spellings are listed.
                for (File mediaFile : albumFileList) {
                    if (mediaFile.exists()) {
                        boolean isFile = false;
                        if (mediaFile.isFile()) {
                            String name = mediaFile.getName();
                            // Accept only non-hidden, non-empty files with an image extension
                            if (!name.startsWith(".") && mediaFile.length() != 0) {
                                int i = 0;
                                while (true) {
                                    if (i >= imageExtensions.size()) {
                                        break;
                                    } else if (name.endsWith(imageExtensions.get(i))) {
                                        isFile = true;
                                        break;
                                    } else {
                                        ++i;
                                    }
                                }
                            }
                        } else {
                            // Entries that are not regular files set the flag here, but the check
                            // below drops directories, so no folder reaches the list.
                            isFile = true;
                        }

                        if (!mediaFile.isDirectory() && isFile) {
                            foundFiles.add(mediaFile);
                            Log.e("kkkkkkkkkkk", ".......imagearray........." + foundFiles.size());
                            publishProgress();
                        }
                    }
                }
            }
            return "";
        }

        @Override
        public void onPostExecute(String result) {
            // Clearing first means a second run of the task replaces the entries instead of
            // appending duplicates.
            imageFiles.clear();
            imageFiles.addAll(foundFiles);
            progressBar.setVisibility(View.GONE);
            imageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds each file to a grid tile with its thumbnail and name, and wires the delete and open
     * listeners to the bound position.
     */
    public class ImageAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<File> files;
        public MyImages myImages = MyImages.this;

        public ImageAdapter(Context context, ArrayList<File> files) {
            this.context = context;
            this.files = files;
        }

        @Override
        public int getItemCount() {
            return this.files.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, final int i) {
            ViewHolder viewHolder = (ViewHolder) vh;
            Glide.with(this.context).load(this.files.get(i).getPath()).into(viewHolder.thumbnail);
            viewHolder.nameText.setText(new File(this.files.get(i).getPath()).getName());

            viewHolder.deleteButton.setOnClickListener(new PopupMenuClickListener(this, i, viewHolder));
            viewHolder.thumbnail.setOnClickListener(new ImageItemClickListener(this, i));
            // Each bind installs a new static Handler wrapping this adapter, so whatever posts to
            // MyImages.handler reaches the current adapter.
            handler = new Handler(new ClearConfirmHandler(this));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent
                    .getContext()).inflate(R.layout.download_image_item, parent, false);
            return new ViewHolder(itemView);
        }

        // Deletes a file or folder recursively, adding the sizes to totalSize
        public boolean deleteFile(File file) {
            boolean deletedAll = false;
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] children = file.listFiles();
                    if (children != null && children.length > 0) {
                        for (File child : children) {
                            deleteFile(child);
                        }
                    }
                    totalSize += file.length();
                    deletedAll = file.delete();
                } else {
                    totalSize += file.length();
                    deletedAll = file.delete();
                }
            }

            return deletedAll;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView deleteButton;
            public TextView nameText;
            public ImageView thumbnail;

            public ViewHolder(View itemView) {
                super(itemView);
                this.thumbnail = itemView.findViewById(R.id.imageview);
                this.deleteButton = itemView.findViewById(R.id.delete);
                this.nameText = itemView.findViewById(R.id.image_name);
            }
        }
    }

    /**
     * Six suffixes checked with endsWith, which is case-sensitive, so only these exact spellings
     * count as images.
     */
    public static class ExtensionList extends ArrayList<String> {
        public ExtensionList() {
            add(".PNG");
            add(".JPEG");
            add(".jpg");
            add(".png");
            add(".jpeg");
            add(".JPG");
        }
    }


}
