/*
 * Steps the banner's flipper action back one item when the left arrow is tapped, reading the
 * action at tap time and doing nothing while none is set.
 */
package app.tracking.action;

import android.view.View;

import promotion3.PromotionFlipperAction;

public final class LeftArrowClickListener implements View.OnClickListener {
    public final BannerView banner;

    public LeftArrowClickListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        PromotionFlipperAction action = this.banner.click;
        if (action != null) {
            action.showPrevious();
        }

    }
}
