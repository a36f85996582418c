package app.media;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Holds the path of the photo the camera writes, and reads a photo's EXIF rotation.
 */
public class MediaHelper {
    private static MediaHelper instance;

    public String imagePath;

    public static synchronized MediaHelper getInstance() {
        if (instance == null) {
            instance = new MediaHelper();
        }
        return instance;
    }

    /**
     * The file's EXIF orientation in degrees: 0, 90, 180 or 270. Unreadable files count as 0.
     */
    public int getExifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
