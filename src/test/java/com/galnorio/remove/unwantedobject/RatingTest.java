/*
 * Robolectric tests for the rating screen: the label shown for each star value, and how the ok and
 * not-now buttons change the "firsttime" count in default shared preferences. Each test opens a
 * fresh AppRatingDialog through setup().
 */
package com.galnorio.remove.unwantedobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galnorio.remove.unwantedobject.rateapp.AppRatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * The same default preferences the screen writes to; Robolectric gives each test a fresh
     * application, so the count starts at 0.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    private static AppRatingDialog open() {
        return Robolectric.buildActivity(AppRatingDialog.class).setup().get();
    }

    @Test
    public void eachRatingShowsItsLabel() {
        AppRatingDialog dialog = open();
        // Paired by index: half and whole stars check the label boundaries, and 0 clears the label
        // to an empty string.
        float[] ratings = {0.5f, 1.5f, 2f, 2.5f, 3.5f, 4.5f, 5f, 0f};
        String[] labels = {"Bad", "Not Good", "Not Good", "Okay", "Very Good", "Grate !!!", "Grate !!!", ""};
        for (int i = 0; i < ratings.length; i++) {
            dialog.ratingBar.setRating(ratings[i]);
            assertEquals(labels[i], dialog.reviewText.getText().toString());
        }
    }

    @Test
    public void okCountsUpToTwoAndOpensTheStore() {
        AppRatingDialog dialog = open();
        dialog.okText.performClick();
        assertEquals(1, preferences.getInt("firsttime", 0));
        // Ok also opens the store page for the app's id and finishes the screen.
        Intent store = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.galnorio.remove.unwantedobject", store.getDataString());
        assertTrue(dialog.isFinishing());

        // Starting from 2, ok leaves the count at 2, so it never rises past two.
        preferences.edit().putInt("firsttime", 2).commit();
        open().okText.performClick();
        assertEquals(2, preferences.getInt("firsttime", 0));
    }

    @Test
    public void notNowOnlyCloses() {
        AppRatingDialog dialog = open();
        dialog.notText.performClick();
        assertTrue(dialog.isFinishing());
        // Not now finishes the screen without writing a count, so the default 0 is read back.
        assertEquals(0, preferences.getInt("firsttime", 0));
    }
}
