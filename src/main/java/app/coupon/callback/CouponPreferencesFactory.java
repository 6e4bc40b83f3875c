/*
 * Factory whose get builds a new CouponPreferences on every call, reading the Context from the
 * injected provider at that moment rather than at construction.
 */
package app.coupon.callback;

import android.content.Context;

import mx.Factory;
import app.inject.InjectionProvider;

public final class CouponPreferencesFactory implements Factory {
    public final InjectionProvider<Context> contextProvider;

    public CouponPreferencesFactory(InjectionProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return new CouponPreferences(context);
    }
}
