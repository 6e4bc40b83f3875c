/*
 * Reads the "data" extra as an AppAddToBasketEventData parcelable.
 */
package app.promotion.detail;

import android.content.Intent;

import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppAddToBasketEventData;

public final class IntentExtras {
    public static Object getBasketData(Intent intent) {
        // This typed overload needs API level 33 and returns null when the extra is missing.
        return intent.getParcelableExtra("data", AppAddToBasketEventData.class);
    }
}
