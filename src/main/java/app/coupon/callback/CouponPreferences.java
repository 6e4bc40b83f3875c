/*
 * Holds the SharedPreferences that ActivityNameResolver.resolve returns for a Context, resolved
 * once at construction and kept in a final field.
 */
package app.coupon.callback;

import android.content.Context;
import android.content.SharedPreferences;

import talvirel.ActivityNameResolver;

public final class CouponPreferences {
    public final SharedPreferences preferences;

    public CouponPreferences(Context context) {
        this.preferences = ActivityNameResolver.resolve(context);
    }
}
