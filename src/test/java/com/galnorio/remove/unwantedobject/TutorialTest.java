/*
 * Tests the tutorial pager: five pages and five dots, with exactly one dot in its active colour.
 * The timer thread's first tick moves from page 0 to page 1. Hand-run ticks then go through 2, 3
 * and 4 and wrap back to 0 and 1. The static currentPage is set to 3 before launch, yet the pages
 * still begin at 0.
 */
package com.galnorio.remove.unwantedobject;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.tutorial.TutorialPageAdvancer;

import com.galnorio.remove.unwantedobject.Tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Both colour arrays are indexed by the current page, not by the dot. For page 2, dot 2 must
     * show active[2] and every other dot inactive[2].
     */
    private static void assertActiveDot(TutorialActivity tutorial, int page) {
        int[] active = tutorial.getResources().getIntArray(R.array.array_dot_active);
        int[] inactive = tutorial.getResources().getIntArray(R.array.array_dot_inactive);
        for (int i = 0; i < 5; i++) {
            TextView dot = (TextView) tutorial.dotsLayout.getChildAt(i);
            assertEquals(i == page ? active[page] : inactive[page], dot.getCurrentTextColor());
        }
    }

    @Test
    public void advancesAPageEachTickAndWrapsAfterTheFifth() throws Exception {
        TutorialActivity.currentPage = 3;
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(5, tutorial.viewPager.getAdapter().getCount());
        assertEquals(5, tutorial.dotsLayout.getChildCount());
        assertActiveDot(tutorial, 0);

        // The timer ticks every 1.5 s on its own thread and posts each tick to this looper.
        TestSupport.waitUntil(() -> tutorial.viewPager.getCurrentItem() != 0);
        assertEquals(1, tutorial.viewPager.getCurrentItem());

        // A separate advancer built on the same activity moves the shared pager, so each run()
        // steps one page from where the timer left it.
        TutorialPageAdvancer tick = new TutorialPageAdvancer(tutorial);
        for (int page : new int[]{2, 3, 4, 0, 1}) {
            tick.run();
            assertEquals(page, tutorial.viewPager.getCurrentItem());
            assertActiveDot(tutorial, page);
        }
    }
}
