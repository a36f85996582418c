package app.tutorial;

import com.galnorio.remove.unwantedobject.Tutorial.TutorialActivity;

/**
 * Advances the tutorial pager one page per run.
 */
public class TutorialPageAdvancer implements Runnable {
    public final TutorialActivity activity;

    public TutorialPageAdvancer(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Start over once the page index reaches 5
        if (TutorialActivity.currentPage == 5) {
            TutorialActivity.currentPage = 0;
        }
        // Post-increment passes the current index, then advances it, so pages 0 to 4 cycle.
        activity.viewPager.setCurrentItem(TutorialActivity.currentPage++, true);

    }
}
