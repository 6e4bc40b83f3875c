/*
 * Login-and-register button style that, unlike the LoginItem family, looks up its title string on
 * every getText call instead of caching it; colour and background come from the shared theme
 * colour manager, and the icon is 0.
 */
package app.shoppingcart.style;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.item.ItemDisplay;
import app.login.StringIds;
import app.salepage3.ThemeColorManager;

final public class LoginRegisterItem implements ItemDisplay {
    public final Context context;

    @Override
    public int getCount() {
        return ThemeColorManager.getInstance().getPrimaryButtonTextColor();
    }

    @Override
    public Drawable getBackground() {
        return ThemeColorManager.getInstance().createPrimaryButtonDrawable(context);
    }

    @Override
    public int getIcon() {
        return 0;
    }

    @Override
    public String getText() {
        return context.getString(StringIds.login_main_login_and_register);
    }

    public LoginRegisterItem(Context context) {
        this.context = context;
    }
}
