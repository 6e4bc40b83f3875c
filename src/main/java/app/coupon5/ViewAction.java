package app.coupon5;

import android.view.View;

/**
 * A strategy for rebuilding the coupon detail content.
 */
public interface ViewAction {

    /**
     * @param scrollView the view should be avoided to hide when refresh
     */
    void refresh(View scrollView);
}
