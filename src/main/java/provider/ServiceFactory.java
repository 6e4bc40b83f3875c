/*
 * Dependency factory that builds a new coupon offline-use repository on each get call.
 */
package provider;

import android.content.Context;

import app.coupon.di.ContextProvider;
import app.coupon.offline.CouponOfflineUseRepo;
import app.sharedprefs.LastLocationStore;

import mx.Factory;

import inject.InjectionProvider;

public final class ServiceFactory implements Factory {
    public final InjectionProvider<Context> contextProvider;

    public ServiceFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        // The same context feeds both the LastLocationStore and the repository, alongside the
        // shared CouponApi instance.
        return new CouponOfflineUseRepo(new LastLocationStore(context), context, api.CouponApi.INSTANCE);
    }
}
