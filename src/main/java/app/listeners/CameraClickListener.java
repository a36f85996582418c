package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.media.MediaHelper;

import com.galnorio.remove.unwantedobject.Activity.MainActivity;

import java.io.File;

/**
 * The Camera tile: the camera writes a new photo into Remove Objects/.temp/.cache, whose path
 * MediaHelper keeps for MainActivity.onActivityResult (request code 100). Without mounted external
 * storage it shows the storage error dialog 801 instead.
 */
public class CameraClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            activity.showDialog(801);
            return;
        }
        File cacheDir = new File(Environment.getExternalStorageDirectory(), "Remove Objects" + File.separator + ".temp" + File.separator + ".cache");
        cacheDir.mkdirs();
        File photo = new File(cacheDir, "camera_" + System.currentTimeMillis() + ".jpg");
        MediaHelper.getInstance().imagePath = photo.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 100);
    }
}
