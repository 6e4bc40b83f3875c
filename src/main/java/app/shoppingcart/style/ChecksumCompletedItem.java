/*
 * Next-step login button style that keeps its parent's colour, background and empty icon but uses
 * the checksum-completed title string.
 */
package app.shoppingcart.style;

import android.content.Context;

import app.login.StringIds;

public final class ChecksumCompletedItem extends LoginNextStepItem {
    @Override
    public int getTitleRes() {
        return StringIds.login_fb_checksum_completed;
    }

    public ChecksumCompletedItem(Context context) {
        super(context);
    }
}
