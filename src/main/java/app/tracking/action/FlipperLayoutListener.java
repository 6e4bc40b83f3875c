/*
 * One-shot layout listener that starts or stops a BannerViewFlipper once it has children. With one
 * child it stops flipping, with two or more it starts, and either way it unregisters itself.
 */
package app.tracking.action;

import android.view.View;

public final class FlipperLayoutListener implements View.OnLayoutChangeListener {
    public final BannerViewFlipper flipper;

    public FlipperLayoutListener(BannerViewFlipper view) {
        this.flipper = view;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // While the flipper is empty the listener stays registered and checks again on the next
        // layout change.
        if (this.flipper.getChildCount() != 0) {
            if (this.flipper.getChildCount() == 1) {
                this.flipper.stopFlipping();
                this.flipper.removeOnLayoutChangeListener(this);
            } else {
                this.flipper.startFlipping();
                this.flipper.removeOnLayoutChangeListener(this);
            }

        }
    }
}
