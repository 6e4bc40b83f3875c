/*
 * Handles back presses for LargePicturePagerActivity as the function given to BackPressCallback.
 * It reports the pager's current page as the activity result, then lets the callback dispatch the
 * press unless the activity is already finishing.
 */
package com.torlanix.product;

import android.app.Activity;
import android.content.Intent;

import backpress.BackPressCallback;
import kotlin.jvm.functions.Function1;

public final class BackPressedHandler implements Function1 {

    public final LargePicturePagerActivity activity;

    public BackPressedHandler(LargePicturePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        BackPressCallback callback = (BackPressCallback) o;

        Intent data = new Intent();
        // The caller reads the page the user ended on under this key, e.g. 2 while the third
        // picture shows.
        data.putExtra("resultExtraPageIndex", activity.viewPager.getCurrentItem());
        activity.setResult(Activity.RESULT_OK, data);
        if (!activity.isFinishing()) {
            callback.dispatchAndReenable();
        }

        // Returns null; the function's result carries nothing.
        return null;
    }
}
