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
        // Shows the page after the current one, and the first after the last. onPageSelected then
        // records it as the current page, so pages 0 to 4 cycle one a run.
        activity.viewPager.setCurrentItem((TutorialActivity.currentPage + 1) % TutorialActivity.pageCount, true);

    }
}
