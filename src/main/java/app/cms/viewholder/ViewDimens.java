/*
 * Converts dp to pixels using the display metrics from the given view's resources.
 */
package app.cms.viewholder;

import android.view.View;

import app.salepage3.DimenUtils;

public final class ViewDimens {

    public static int dpToPx(final View view, final float dp) {
        return DimenUtils.dpToPx(dp, view.getResources().getDisplayMetrics());
    }
}
