/*
 * A dialog-style activity that asks for a store rating. The star bar's value is mapped to a text
 * label as it changes, the not text just closes the activity, and the ok text raises a counter
 * kept in the default SharedPreferences under "firsttime" before opening this app's store listing.
 * The counter is read once in onCreate into rateCount, and the ok click writes rateCount + 1 from
 * that copy.
 */
package com.galnorio.remove.unwantedobject.rateapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnorio.remove.unwantedobject.R;

public class AppRatingDialog extends Activity {
    public TextView okText;
    public TextView notText;
    public TextView reviewText;
    public int rateCount;
    public SharedPreferences preferences;
    public String[] ratingLabels = {"Bad", "Not Good", "Okay", "Very Good", "Grate !!!"};
    public RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_dailog);
        preferences = PreferenceManager.getDefaultSharedPreferences(AppRatingDialog.this);
        rateCount = preferences.getInt("firsttime", 0);
        // A touch outside the window finishes the activity, closing it the same way as the not
        // button.
        setFinishOnTouchOutside(true);
        ratingBar = findViewById(R.id.rating_1);
        notText = findViewById(R.id.tv_not);
        okText = findViewById(R.id.tv_ok);
        reviewText = findViewById(R.id.tv_review);
        Log.e("hhhh....", "rate :::  " + rateCount);
        Log.e("hhhh....", "rating_1.getRating() :::  " + ratingBar.getRating());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                Log.e("hhhh....", "rating :::  " + rating);
                // Each label covers one star around its whole number, half-open at the top: 1.0
                // and 1.4 give ratingLabels[0], 3.0 gives "Okay", and 4.5 and above fall to the
                // last label.
                if (rating == 0.0) {
                    reviewText.setText("");
                } else if (rating < 1.5 && rating >= 0.5) {
                    reviewText.setText(ratingLabels[0]);
                } else if (rating < 2.5 && rating >= 1.5) {
                    reviewText.setText(ratingLabels[1]);
                } else if (rating < 3.5 && rating >= 2.5) {
                    reviewText.setText(ratingLabels[2]);
                } else if (rating < 4.5 && rating >= 3.5) {
                    reviewText.setText(ratingLabels[3]);
                } else {
                    reviewText.setText(ratingLabels[4]);
                }
            }
        });

        notText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();


            }
        });

        okText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("kkkkkkkkk",  "rate click :::  "+rateCount);
                // The stored counter is no longer increased once it reaches 2
                if (rateCount != 2) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // commit writes the new count synchronously, before the store intent leaves
                    // this activity.
                    editor.putInt("firsttime", rateCount + 1);
                    editor.commit();
                    Log.e("kkkkkkk",  "rate +++ show :::  "+preferences.getInt("firsttime",0));
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(String.format("market://details?id=%s", getPackageName())));
                startActivity(intent);
                // Finishing right after the launch means the dialog is gone when the user comes
                // back from the store page.
                finish();
            }
        });
    }
}
