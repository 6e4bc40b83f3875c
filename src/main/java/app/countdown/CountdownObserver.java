/*
 * Drives a once-per-second tick for weakly held listeners. register adds a reference and starts a
 * fresh Timer when none is running. Each timer run posts message 1 to handler, whose callback
 * passes the current time to every listener still alive. unregister cancels the timer once the
 * list becomes empty.
 */
package app.countdown;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

/**
 * Notifies the registered {@link CountdownListener}s once per second while any are registered.
 */
public final class CountdownObserver {

    public ArrayList<WeakReference<CountdownListener>> observers = new ArrayList<>();
    public Timer timer;
    public boolean running = false;

    /**
     * Constructor
     */
    public CountdownObserver() {
    }

    /**
     * The Handler takes the Looper of the thread that constructs the observer, so onTick runs on
     * that thread rather than the timer thread; that thread needs a Looper.
     */
    public final Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {

                CountdownObserver countdownObserver = CountdownObserver.this;
                Date date = new Date(System.currentTimeMillis());
                final long nowTime = date.getTime();
                for (int i = 0; i < countdownObserver.observers.size(); i++) {
                    CountdownListener observer = countdownObserver.observers.get(i).get();

                    // A collected listener yields null and is skipped, but its reference stays in
                    // the list until unregistered.
                    if (observer != null) {
                        observer.onTick(nowTime);
                    }
                }
            }
            return false;
        }
    });

    /**
     * Add to {@link CountdownListener} list
     */
    public final void register(WeakReference<CountdownListener> observer) {

        if (observers == null) {
            observers = new ArrayList<>();
        }

        // WeakReference does not override equals, so this catches only the very same reference
        // object; wrapping one listener twice adds two entries.
        if (!observers.contains(observer)) {
            observers.add(observer);
            if (!observers.isEmpty() && !running) {
                // A cancelled Timer cannot be rescheduled, hence a new one per start; delay 0
                // fires the first tick at once, then every 1000 ms.
                timer = new Timer();
                timer.scheduleAtFixedRate(new CountdownTickTask(this), 0, 1000);
                running = true;
            }
        } else {
            Log.e(CountdownObserver.class.toString(),
                    "CountdownObserver: " + observer.toString() + " ALREADY REGISTER!!");
        }
    }

    /**
     * Remove {@link CountdownListener} from list
     */
    public final void unregister(WeakReference<CountdownListener> observer) {
        if (observers != null && observers.contains(observer)) {
            this.observers.remove(observer);
            if (observers.isEmpty() && running) {
                if (timer != null) {
                    timer.cancel();
                }
                running = false;
            }
        }
    }
}
