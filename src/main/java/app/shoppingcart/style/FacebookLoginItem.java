/*
 * Facebook login button style with the main Facebook title, white from getCount, the Facebook
 * button background and the Facebook icon. getCount and getBackground are final, so subclasses can
 * change only the title and the icon.
 */
package app.shoppingcart.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import stripe.DrawableIds;
import app.login.StringIds;
import app.resource.ids.ColorRes2;

public class FacebookLoginItem extends LoginItem {
    @Override
    public int getTitleRes() {
        return StringIds.login_main_fbbtn;
    }

    @Override
    public final int getCount() {
        return context.getResources().getColor(ColorRes2.cms_color_white);
    }

    @Override
    public final Drawable getBackground() {
        return context.getDrawable(DrawableIds.bg_facebook_login_btn);
    }

    @Override
    public int getIcon() {
        return DrawableIds.ic_icon_login_fb;
    }

    /**
     * The title is resolved inside the super constructor, so a subclass's getTitleRes must not
     * rely on its own fields.
     */
    public FacebookLoginItem(Context context) {
        super(context);
    }
}
