/*
 * Bridges a java.util.Timer thread to an Android Handler: each timer run only posts the stored
 * Runnable to the handler's looper, so the Runnable runs there and not on the timer thread.
 */
package app.tutorial;

import android.os.Handler;

import com.galnorio.remove.unwantedobject.Tutorial.TutorialActivity;

import java.util.TimerTask;

public class TutorialTimerTask extends TimerTask {
    public final TutorialActivity activity;
    public final Handler handler;
    public final Runnable runnable;

    public TutorialTimerTask(TutorialActivity activity, Handler handler, Runnable runnable) {
        this.activity = activity;
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
