/*
 * Lazily created shared holder for a RefreshListener. resetTracker forwards to onRefreshStart and
 * flushTracker to onRefreshEnd, and both do nothing while no listener is set.
 */
package app.manager;

import java.util.Objects;

import refresh.RefreshListener;

public final class TrackerManager {
    public RefreshListener tracker;
    public static volatile TrackerManager instance;
    public static TrackerManager getInstance() {
        if (instance ==null) {
            synchronized(TrackerManager.class) {
                if (instance==null) {
                    instance = new TrackerManager();
                }
            }
        }
        return instance;
    }

    public final void resetTracker() {
        // A null tracker is skipped without error, so calling this before a listener is assigned
        // is harmless.
        if (Objects.nonNull(tracker)) {
            tracker.onRefreshStart();
        }
    }

    public final void flushTracker() {
        if (Objects.nonNull(tracker)) {
            tracker.onRefreshEnd();
        }
    }

}
