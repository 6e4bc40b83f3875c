package provider;

import android.content.Context;

import app.coupon.di.ContextProvider;
import app.coupon.offline.BarcodeGeneratorHolder;

import mx.Factory;

import inject.InjectionProvider;

/**
 * Factory that builds a new BarcodeGeneratorHolder on every get() call from the context supplied by the
 * injected provider.
 */
public final class ModelFactory implements Factory {
    public final InjectionProvider<Context> contextProvider;

    /**
     * Stored as the InjectionProvider interface so only get() is relied on here.
     */
    public ModelFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        return new BarcodeGeneratorHolder(context);
    }
}
