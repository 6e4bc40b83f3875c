/*
 * Button style for a third-party login option whose text is the label given by the caller rather
 * than a string resource; it uses white from getCount, the third-party button background and an
 * icon of 0. The label is returned as given, so a null label reaches callers unchanged.
 */
package app.shoppingcart.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.item.ItemDisplay;
import stripe.DrawableIds;
import app.resource.ids.ColorRes2;

public final class ThirdPartyLoginItem implements ItemDisplay {
    public final Context context;
    public final String label;

    public ThirdPartyLoginItem(Context context, String label) {
        this.context = context;
        this.label = label;
    }

    @Override
    public int getCount() {
        return context.getResources().getColor(ColorRes2.cms_color_white);
    }

    @Override
    public Drawable getBackground() {
        return context.getDrawable(DrawableIds.bg_login_thirdparty_btn);
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getText() {
        return label;
    }
}
