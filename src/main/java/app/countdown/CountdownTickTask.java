/*
 * Timer task whose run, on the timer thread, posts message 1 to the observer's handler so ticks
 * reach listeners on the handler's thread.
 */
package app.countdown;

import java.util.TimerTask;

public final class CountdownTickTask extends TimerTask {

    public final CountdownObserver mObserver;

    /**
     * Constructor
     */
    public CountdownTickTask(CountdownObserver observer) {
        this.mObserver = observer;
    }

    @Override
    public final void run() {
        mObserver.handler.sendEmptyMessage(1);
    }
}
