/*
 * Runs the object-removal editor. onCreate loads the picture named by the intent's "path" and
 * "orient" extras through loadPicture. It then creates a transparent mask of the same size and
 * shows both bitmaps, and onTouch paints red circles into the mask in picture coordinates. Remove
 * passes picture and mask to fillPainted, which rewrites the picture in place and clears the mask.
 * Save writes the current picture as a JPEG and opens ImagePreviewActivity on that file. If
 * loading fails, onCreate returns before any listener is wired.
 */
package com.galnorio.remove.unwantedobject.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.ActivityHelper;

import com.galnorio.remove.unwantedobject.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: opens the picture at the "path" extra turned by "orient" degrees, lets the user
 * paint over an unwanted object, fills the painted pixels from the pixels around them, and saves
 * the result into the Remove Objects folder.
 */
public class GalnoRioActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    public Toolbar toolbar;
    public ImageView imageView;
    public ImageView maskView;
    public Button removeButton;
    public Button saveButton;
    public Bitmap picture;
    /**
     * Same size as picture; the painted area is its non-transparent pixels. The view above the
     * picture shows it half transparent.
     */
    public Bitmap mask;
    public Canvas maskCanvas;
    public Paint brush;
    public float brushRadius;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        ActivityHelper.init(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        picture = loadPicture(getIntent().getStringExtra("path"), getIntent().getIntExtra("orient", 0));
        // decodeFile yields null for a missing or undecodable file; the editor then closes instead
        // of opening empty.
        if (picture == null) {
            Toast.makeText(this, "Can't open this image", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // A new ARGB_8888 bitmap is fully transparent, so nothing counts as painted until the
        // first touch.
        mask = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(mask);
        brush = new Paint(Paint.ANTI_ALIAS_FLAG);
        brush.setColor(Color.RED);
        // The brush scales with the loaded picture: 60×40 gives a radius of 60 / 30 = 2 pixels,
        // and a picture 1920 pixels on its long side gives 64.
        brushRadius = Math.max(picture.getWidth(), picture.getHeight()) / 30f;
        imageView = findViewById(R.id.editor_image);
        imageView.setImageBitmap(picture);
        maskView = findViewById(R.id.editor_mask);
        maskView.setImageBitmap(mask);
        // Touches are read from the mask view, whose image matrix onTouch inverts to find mask
        // pixels.
        maskView.setOnTouchListener(this);
        removeButton = findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(this);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
    }

    /**
     * Decodes no larger than needed, then turns the picture and scales it to fit the screen.
     */
    public Bitmap loadPicture(String path, int orient) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled; no pixels are
        // decoded.
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The longer screen side is the limit for the longer picture side, whatever the
        // orientation.
        int screen = Math.max(metrics.widthPixels, metrics.heightPixels);
        options.inSampleSize = 1;
        // Doubles the sample size only while the halved result would still be at least the screen
        // size. For example, a 4000-pixel side on a 1920-pixel screen: 4000 / 2 = 2000 ≥ 1920
        // gives 2, and 4000 / 4 = 1000 < 1920 stops there, so the decode is 2000 pixels.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= screen) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The scale only shrinks. The 2000-pixel decode above gets 1920 / 2000 = 0.96, and a 60×40
        // picture keeps 1.
        float scale = Math.min(1f, (float) screen / Math.max(decoded.getWidth(), decoded.getHeight()));
        matrix.postScale(scale, scale);
        // Rotation is applied after scaling. createBitmap sizes its result to the rotated bounds,
        // so orient 90 turns 60×40 into 40×60.
        matrix.postRotate(orient);
        Bitmap turned = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        // createBitmap can return an immutable bitmap, even the source itself when the matrix is
        // identity. fillPainted's setPixels needs a mutable ARGB_8888 copy.
        return turned.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Paints a round spot under the finger, in picture coordinates.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event, whether down, move or up, paints one circle, so a fast move leaves separate
        // spots rather than a line.
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        // The image matrix maps mask pixels to view pixels; its inverse takes the finger's view
        // point to mask coordinates, which are also picture coordinates because both bitmaps have
        // the same size.
        maskView.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        maskCanvas.drawCircle(point[0], point[1], brushRadius, brush);
        maskView.invalidate();
        // Returning true claims the gesture, so the later move and up events reach this listener
        // too.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_remove:
                // Both views are invalidated because fillPainted changes both bitmaps in place.
                fillPainted(picture, mask);
                imageView.invalidate();
                maskView.invalidate();
                break;
            case R.id.btn_save:
                File folder = new File(Environment.getExternalStorageDirectory(), "Remove Objects");
                folder.mkdirs();
                // Each save gets a new millisecond-stamped name, so earlier results in the folder
                // are kept.
                File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // The JPEG has the picture's size as loadPicture produced it, which can be
                    // smaller than the source file.
                    picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
                } catch (IOException e) {
                    // When the write fails, the preview isn't opened.
                    Toast.makeText(this, "Can't save the image", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra("path", file.getAbsolutePath());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Gives each painted pixel the average of its known neighbours, from the edge of the painted
     * area inward, one ring per pass, then clears the paint. With nothing painted, nothing changes.
     */
    public static void fillPainted(Bitmap picture, Bitmap mask) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        int[] painted = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        mask.getPixels(painted, 0, width, 0, 0, width, height);
        boolean[] unknown = new boolean[pixels.length];
        int[] todo = new int[pixels.length];
        int left = 0;
        for (int i = 0; i < pixels.length; i++) {
            // Any non-zero alpha counts as painted, including the anti-aliased soft edge of a
            // brush circle.
            if (Color.alpha(painted[i]) != 0) {
                unknown[i] = true;
                todo[left++] = i;
            }
        }
        // Per-pass buffers sized to the painted count, which no pass can exceed.
        int[] filled = new int[left];
        int[] colours = new int[left];
        while (left > 0) {
            int count = 0;
            int stillLeft = 0;
            // A pass reads only pixels known when it starts. New colours are written after this
            // loop, so a pixel filled in this pass feeds its neighbours only in the next one, and
            // the fill moves inward one ring per pass.
            for (int k = 0; k < left; k++) {
                int i = todo[k];
                int x = i % width;
                int y = i / width;
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx;
                        int ny = y + dy;
                        // The 3×3 window skips cells outside the picture and cells still unknown;
                        // the centre pixel itself is unknown, so it never counts.
                        if (nx >= 0 && ny >= 0 && nx < width && ny < height && !unknown[ny * width + nx]) {
                            int c = pixels[ny * width + nx];
                            r += Color.red(c);
                            g += Color.green(c);
                            b += Color.blue(c);
                            n++;
                        }
                    }
                }
                if (n > 0) {
                    filled[count] = i;
                    // Each channel is averaged with integer division. For example, known blues of
                    // 255 and 244 give 499 / 2 = 249.
                    colours[count++] = Color.rgb(r / n, g / n, b / n);
                } else {
                    todo[stillLeft++] = i;
                }
            }
            // The whole picture is painted: there is nothing to fill from.
            if (count == 0) {
                break;
            }
            for (int k = 0; k < count; k++) {
                pixels[filled[k]] = colours[k];
                unknown[filled[k]] = false;
            }
            left = stillLeft;
        }
        picture.setPixels(pixels, 0, width, 0, 0, width, height);
        // Clearing the mask means the next Remove fills only paint added afterwards.
        mask.eraseColor(Color.TRANSPARENT);
    }
}
