/*
 * Default next-step login button: the checksum next-step title, with text colour and background
 * both taken from the shared theme colour manager, and no icon. getIcon is final, so every
 * subclass also returns 0 for it.
 */
package app.shoppingcart.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.login.StringIds;
import app.salepage3.ThemeColorManager;

public class LoginNextStepItem extends LoginItem {
    @Override
    public int getTitleRes() {
        return StringIds.login_checksum_nextstep;
    }

    @Override
    public int getCount() {
        return ThemeColorManager.getInstance().getPrimaryButtonTextColor();
    }

    @Override
    public Drawable getBackground() {
        // The background is requested from the theme manager on each call, for this item's
        // context.
        return ThemeColorManager.getInstance().createPrimaryButtonDrawable(context);
    }

    @Override
    public final int getIcon() {
        return 0;
    }

    public LoginNextStepItem(Context context) {super(context);}
}
