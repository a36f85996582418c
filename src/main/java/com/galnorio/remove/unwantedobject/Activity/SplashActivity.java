/*
 * Shows a full-screen splash for three seconds, then opens MainActivity if both the storage-write
 * and camera permissions are granted, or asks for them. The answer comes back to
 * onRequestPermissionsResult under request code 200, and a full grant opens MainActivity. A denial
 * the system still lets the app explain shows a dialog whose OK asks again. Otherwise the user
 * stays on the splash screen.
 */
package com.galnorio.remove.unwantedobject.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galnorio.remove.unwantedobject.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Returns true only when both storage and camera are granted.
     */
    public static boolean hasPermissions(SplashActivity splashActivity) {
        // Both checks use the application context, and each result is PERMISSION_GRANTED (0) or
        // PERMISSION_DENIED (-1).
        int storageResult = ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraResult = ContextCompat.checkSelfPermission(splashActivity.getApplicationContext(), "android.permission.CAMERA");
        Log.e("kkkkkkkkkkkkk", "kkk.........result........" + storageResult);
        Log.e("kkkkkkkkkkkkk", "kkk....result1.....result1........" + cameraResult);
        return storageResult == PackageManager.PERMISSION_GRANTED && cameraResult == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestAppPermissions(SplashActivity splashActivity) {
        // Both permissions go out in one request under code 200, the code
        // onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(splashActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 200);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The Handler is bound to the main looper, so the check runs on the UI thread 3000 ms
        // after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SplashActivity.hasPermissions(SplashActivity.this)) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                    return;
                }
                SplashActivity.requestAppPermissions(SplashActivity.this);
            }
        }, 3000);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        Log.e("kkkkkkkkkkkkk", "kkk.........requestCode........" + requestCode);
        Log.e("kkkkkkkkkkkkk", "kkk.........grantResults........" + grantResults.length);
        // Results that come back empty are ignored; Android returns them when the request is
        // interrupted.
        if (requestCode == 200 && grantResults.length > 0) {
            Log.e("kkkkkkkkkkkkk", "kkk.....1111....grantResults........" + grantResults.length);
            boolean cameraAccepted = false;
            // Index 0 is storage and index 1 is camera, matching the order of the requested array.
            boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                cameraAccepted = true;
            }
            Log.e("kkkkkkkkkkkkk", "kkk.....1111....locationAccepted........" + storageAccepted);
            Log.e("kkkkkkkkkkkkk", "kkk.....1111....camera........" + cameraAccepted);
            if (storageAccepted && cameraAccepted) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // shouldShowRequestPermissionRationale exists only from API 23. Below that, a
                // denial just falls through to the log line.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.e("kkkkkkkkkkkkk", "kkk.....555555....requestCode........" + requestCode);
                    // True for a permission that was denied but not blocked with "don't ask
                    // again", so asking again can still show the system prompt. If both are
                    // blocked, no dialog appears.
                    if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE") || shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                        Log.e("kkkkkkkkkkkkk", "shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)" + shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE"));
                        Log.e("kkkkkkkkkkkkk", "shouldShowRequestPermissionRationale(CAMERA)" + shouldShowRequestPermissionRationale("android.permission.CAMERA"));
                        final boolean storageOk = storageAccepted;
                        final boolean cameraOk = cameraAccepted;
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage("You need to allow access to both the permissions");
                        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // OK asks for both permissions again under code 200, so the
                                    // answer comes back to this same method.
                                    SplashActivity.this.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 200);
                                    if (storageOk && cameraOk) {
                                        SplashActivity.requestAppPermissions(SplashActivity.this);
                                    }
                                    Log.e("kkkkkkkkkkkkk", "kkk.....1111....requestCode........" + requestCode);
                                }
                            }
                        };
                        builder.setPositiveButton("OK", okListener);
                        // Negative button, dismisses only
                        builder.setNegativeButton("Cancel", null);
                        builder.create().show();
                        return;
                    }
                }
                Log.e("kkkkkkkkkkkkk", "kkk.....22222....requestCode........" + requestCode);
            }
        }
    }
}
