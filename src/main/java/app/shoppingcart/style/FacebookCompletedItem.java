/*
 * Login button style showing the checksum-completed title on the Facebook button background, with
 * white from getCount, while still inheriting the next-step item's icon of 0.
 */
package app.shoppingcart.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import stripe.DrawableIds;
import app.login.StringIds;
import app.resource.ids.ColorRes2;

public final class FacebookCompletedItem extends LoginNextStepItem {
    @Override
    public int getTitleRes() {
        return StringIds.login_fb_checksum_completed;
    }

    /**
     * Returns white resolved from resources, in place of the theme's primary button text colour
     * that the parent returns.
     */
    @Override
    public int getCount() {
        return context.getResources().getColor(ColorRes2.cms_color_white);
    }

    @Override
    public Drawable getBackground() {
        return context.getDrawable(DrawableIds.bg_facebook_login_btn);
    }

    public FacebookCompletedItem(Context context) {
        super(context);
    }
}
