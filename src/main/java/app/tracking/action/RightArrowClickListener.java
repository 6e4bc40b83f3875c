/*
 * Moves the banner's flipper action to the next item when the right arrow is tapped, doing nothing
 * while the action is unset.
 */
package app.tracking.action;

import android.view.View;

import promotion3.PromotionFlipperAction;

public final class RightArrowClickListener implements View.OnClickListener {
    public final BannerView banner;

    public RightArrowClickListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        if (this.banner.click != null) {
            PromotionFlipperAction click;
            if ((click = this.banner.click) != null) {
                click.showNext();
            }

        }
    }
}
