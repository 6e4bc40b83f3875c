/*
 * Pushes each new count from an observed value into a badge view.
 */
package app.tracking.action;

import androidx.lifecycle.Observer;

import badge.Badge;
import badge.BadgeTargetView;

public final class IntValueObserver implements Observer {
    public final Badge target;

    public IntValueObserver(BadgeTargetView target) {
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // Unboxing needs a non-null Integer: null throws NullPointerException and any other type
        // throws ClassCastException.
        int count = (Integer) value;
        ((BadgeTargetView) this.target).setBadgeCount(count);
    }
}
