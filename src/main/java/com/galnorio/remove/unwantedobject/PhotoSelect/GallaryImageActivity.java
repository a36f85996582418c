/*
 * Shows the images of one folder, whose path arrives as the path extra, in a three-column grid.
 * onCreate starts ImageLoadTask. Its background step lists that directory, keeps regular files
 * that FolderImageActivity.acceptImageFile accepts, and fills the static images list; its
 * UI-thread step then attaches a GalleryAdapter over that list. For each image it counts how many
 * entries in selectedImages share its absolute path and stores that count in the new ImageItem.
 * Taps on a thumbnail go to GalleryItemClickListener along with the adapter and the row position.
 */
package com.galnorio.remove.unwantedobject.PhotoSelect;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listeners.GalleryItemClickListener;
import app.gallery.listeners.ImageItem;
import app.util.ActivityHelper;

import com.bumptech.glide.Glide;
import com.galnorio.remove.unwantedobject.R;

import java.io.File;
import java.util.ArrayList;

public class GallaryImageActivity extends AppCompatActivity {
    /**
     * Static reference to the latest instance; onDestroy clears it only when it still points at
     * this one.
     */
    public static Activity currentActivity = null;
    /**
     * Shared static list that each ImageLoadTask clears and refills, and that the adapter reads
     * directly.
     */
    public static ArrayList<ImageItem> images = new ArrayList();
    /**
     * Images matched by absolute path during loading; while it is empty, every loaded item gets a
     * count of 0.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList();
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public GalleryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the folder screen's layout, which supplies the toolbar and recyclerview ids
        // looked up below.
        this.setContentView(R.layout.activity_folder_image);
        currentActivity = this;
        ActivityHelper.init(GallaryImageActivity.this);
        this.toolbar = this.findViewById(R.id.toolbar);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GallaryImageActivity.this.finish();
            }
        });
        this.toolbar.setTitle("Select Images");
        this.recyclerView = this.findViewById(R.id.recyclerview);
        // The path extra must be set: a null value would make new File throw NullPointerException
        // in the background task.
        String pathAlbum = this.getIntent().getStringExtra("path");
        Log.e("kkkkkkkkkkkkk", "..........string.........." + pathAlbum);
        (new GallaryImageActivity.ImageLoadTask(pathAlbum)).execute();
    }

    @Override
    public void onDestroy() {
        // A newer screen may already have taken the field.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    public class ImageLoadTask extends AsyncTask<Void, Void, String> {
        public String albumPath;

        public ImageLoadTask(String albumPath) {
            this.albumPath = albumPath;
        }

        public String doInBackground(Void... strings) {
            // Cleared first so loading another folder does not mix in earlier results.
            GallaryImageActivity.images.clear();
            Log.e("kkkkkkkkkkkkk", "..........pathAlbum.........." + this.albumPath);
            File file = new File(this.albumPath);
            // null when the folder can't be read, for instance without the storage permission.
            File[] imgFiles = file.listFiles();
            if (file.isDirectory() && imgFiles != null) {
                for (File imgFile : imgFiles) {
                    if (imgFile.exists()) {
                        boolean acceptImage = FolderImageActivity.acceptImageFile(imgFile);
                        // acceptImageFile returns true for directories, so this explicit check is
                        // what keeps subfolders out of the grid.
                        if (!imgFile.isDirectory() && acceptImage) {
                            // Counts matches rather than setting a flag; if selectedImages held
                            // /a/1.jpg twice, /a/1.jpg would get 2 and every other file 0.
                            int value = 0;
                            if (!GallaryImageActivity.this.selectedImages.isEmpty()) {
                                for(int ii = 0; ii < GallaryImageActivity.this.selectedImages.size(); ++ii) {
                                    Log.e("llll.....", ".............Photo_Model....................listItemSelect.get(ii) :: " + GallaryImageActivity.this.selectedImages.get(ii).path);
                                    Log.e("llll.....", ".............Photo_Model....................file2 :: " + imgFile);
                                    Log.e("llll.....", ".............Photo_Model....................ifff :: " + GallaryImageActivity.this.selectedImages.get(ii).path.equals(imgFile.getAbsolutePath()));
                                    if (GallaryImageActivity.this.selectedImages.get(ii).path.equals(imgFile.getAbsolutePath())) {
                                        ++value;
                                    }
                                }
                            }

                            Log.e("llll.....", ".............Photo_Model....................cc :: " + value);
                            // The name is the bare file name, and the absolute path is passed both
                            // as the load path and as the third argument.
                            GallaryImageActivity.images.add(new ImageItem(imgFile.getName(), imgFile.getAbsolutePath(), imgFile.getAbsolutePath(), value));
                            this.publishProgress();
                        }
                    }
                }
            }

            return "";
        }

        public void onPostExecute(String s) {
            // Three thumbnails per row.
            GridLayoutManager layoutManager = new GridLayoutManager(GallaryImageActivity.this, 3);
            GallaryImageActivity.this.recyclerView.setLayoutManager(layoutManager);
            GallaryImageActivity.this.adapter = new GallaryImageActivity.GalleryAdapter(GallaryImageActivity.this, GallaryImageActivity.images);
            GallaryImageActivity.this.recyclerView.setAdapter(GallaryImageActivity.this.adapter);
        }
    }

    public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
        public ArrayList<ImageItem> images;
        public Context context;
        public GallaryImageActivity galleryActivity = GallaryImageActivity.this;

        public GalleryAdapter(Context context, ArrayList<ImageItem> images) {
            this.context = context;
            this.images = images;
        }

        public GalleryAdapter.GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
            return new GalleryAdapter.GalleryViewHolder(view);
        }

        public void onBindViewHolder(GalleryViewHolder holder, int position) {
            Glide.with(this.context).load((this.images.get(position)).path).into(holder.thumbnail);
            // A new listener is built on every bind with the current position, so a recycled
            // holder reports the position it was last bound to.
            holder.thumbnail.setOnClickListener(new GalleryItemClickListener(this, position));
        }

        public int getItemCount() {
            // There are no extra rows here, unlike the folder list, so positions map directly onto
            // images.
            return this.images.size();
        }

        public class GalleryViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView checkIcon;

            public GalleryViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.imageview);
                this.checkIcon = view.findViewById(R.id.check_full);
            }
        }
    }


}
