/*
 * Shows a five-image tutorial in a ViewPager above a row of bullet dots that marks the selected
 * page. onCreate sets pageImages, draws the dots for page 0, attaches the adapter and the
 * page-change listener, then starts a repeating Timer task. Selecting a page rebuilds every dot
 * through updateDots and stores the index in the static currentPage. The adapter and updateDots
 * both size themselves from pageImages, so it must be set before either runs.
 */
package com.galnorio.remove.unwantedobject.Tutorial;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.tutorial.TutorialPageAdvancer;
import app.tutorial.TutorialTimerTask;
import app.util.ActivityHelper;

import com.galnorio.remove.unwantedobject.R;

import java.util.Timer;

public class TutorialActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance and outlives the activity; onPageSelected
     * keeps it equal to the pager's selected index.
     */
    public static int currentPage;
    public static int pageCount = 5;
    public int[] pageImages;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int page) {
            TutorialActivity.this.updateDots(page);
            TutorialActivity.currentPage = page;
        }
    };
    public TextView[] dots;
    public LinearLayout dotsLayout;
    public ScreenPagerAdapter pagerAdapter;
    public ViewPager viewPager;

    public class ScreenPagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        public int getCount() {
            return TutorialActivity.this.pageImages.length;
        }

        /**
         * instantiateItem returns the inflated page view itself as the key object, so identity is
         * the match the pager needs.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Inflates a fresh page for each position and shows the drawable at that index;
         * destroyItem removes the view again, so dropped pages are rebuilt here when they return.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            System.gc();
            this.inflater = (LayoutInflater) TutorialActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = this.inflater.inflate(R.layout.tutorialscreen1, container, false);
            ((ImageView) view.findViewById(R.id.imageview_tutorial)).setImageResource(TutorialActivity.this.pageImages[position]);
            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ActivityHelper.init(this);
        this.viewPager = findViewById(R.id.view_pager);
        this.dotsLayout = findViewById(R.id.layoutDots);
        this.pageImages = new int[]{R.drawable.tutorials_screen1, R.drawable.tutorials_screen2, R.drawable.tutorials_screen3, R.drawable.tutorials_screen4, R.drawable.tutorials_screen5};
        updateDots(0);
        // The pager opens on the first page, whatever page an earlier visit ended on.
        currentPage = 0;
        this.pagerAdapter = new ScreenPagerAdapter();
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        // The task gets this activity, a Handler created on the main thread and a helper object;
        // it first runs 1500 ms after creation, then every 1500 ms.
        new Timer().schedule(new TutorialTimerTask(this, new Handler(), new TutorialPageAdvancer(this)), 1500, 1500);
    }

    /**
     * Replaces all children of dotsLayout with one bullet per image, then gives the bullet at
     * currentPage its active colour; the argument also indexes the colour arrays, so on page 2 the
     * active bullet takes colorsActive[2].
     */
    public void updateDots(int currentPage) {
        this.dots = new TextView[this.pageImages.length];
        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);
        this.dotsLayout.removeAllViews();
        for (int i = 0; i < this.dots.length; i++) {
            this.dots[i] = new TextView(this);
            this.dots[i].setText(Html.fromHtml("&#8226;"));
            this.dots[i].setTextSize(35.0f);
            this.dots[i].setTextColor(colorsInactive[currentPage]);
            this.dotsLayout.addView(this.dots[i]);
        }
        // Skips the active bullet when there are no images, since dots[currentPage] would fail on
        // an empty array.
        if (this.dots.length > 0) {
            this.dots[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }
}
