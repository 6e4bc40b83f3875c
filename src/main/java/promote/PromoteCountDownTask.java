/*
 * Timer task that, on each tick, posts the fragment's timer runnable to the fragment's handler.
 * The countdown work therefore runs on the handler's thread, not on the Timer's background thread.
 */
package promote;

import android.os.Handler;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

import java.util.TimerTask;

public final class PromoteCountDownTask extends TimerTask {
    public final PromoteDetailFragment fragment;

    public PromoteCountDownTask(PromoteDetailFragment promoteDetailFragment) {
        super();
        this.fragment = promoteDetailFragment;
    }

    @Override
    public final void run() {
        PromoteDetailFragment promoteDetailFragment = this.fragment;
        // The handler and the runnable are fetched from the fragment again on every run rather
        // than kept in this task.
        Handler handler = promoteDetailFragment.getTimerHandler();
        final Runnable runnable = promoteDetailFragment.getTimerRunnable();
        handler.post(runnable);
    }
}
