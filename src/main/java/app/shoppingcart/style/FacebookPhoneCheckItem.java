/*
 * Facebook-styled button for the phone-check next step: it keeps the Facebook colour and
 * background, changes the title, and returns 0 instead of the Facebook icon resource.
 */
package app.shoppingcart.style;

import android.content.Context;

import app.login.StringIds;

public final class FacebookPhoneCheckItem extends FacebookLoginItem {

    @Override
    public int getTitleRes() {
        return StringIds.login_fb_phonecheck_nextstep;
    }

    @Override
    public final int getIcon() {
        return 0;
    }

    public FacebookPhoneCheckItem(Context context) {
        super(context);
    }
}
