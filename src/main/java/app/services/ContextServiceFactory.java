/*
 * Builds a ConfiguredService from five injected sources: a Context, a function that yields a
 * String, a Config, a ConfigSource and a Logger2. The constructor only stores the sources. Each
 * get() call reads all five in field order and passes them to a brand-new instance, and nothing is
 * cached in between.
 */
package app.services;

import android.content.Context;

import app.payment.analytics.Config;
import app.payment.analytics.PaymentAnalyticsModule;

import config.ConfigSource;

import kotlin.jvm.functions.Function0;

import logging.Logger2;

public final class ContextServiceFactory implements mx.e_2 {

    public final sx.a_2<Context> contextProvider;
    public final sx.a_2<Function0<String>> stringSupplierProvider;
    public final sx.a_2<Config> configProvider;
    public final sx.a_2<ConfigSource> clockProvider;
    public final sx.a_2<Logger2> loggerProvider;

    public ContextServiceFactory(mx.i contextProvider,
                                mx.i stringSupplierProvider,
                                PaymentAnalyticsModule configProvider,
                                mx.i clockProvider,
                                mx.i loggerProvider) {
        this.contextProvider = contextProvider;
        this.stringSupplierProvider = stringSupplierProvider;
        // The cast to the raw type is checked when the object is constructed, but the Config
        // element type is not. A wrong module type would only fail later, where get() is used as a
        // Config.
        this.configProvider = (sx.a_2<Config>) (sx.a_2) configProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Function0<String> stringSupplier = stringSupplierProvider.get();
        Config config = configProvider.get();
        ConfigSource clock = clockProvider.get();
        Logger2 logger = loggerProvider.get();
        return new ConfiguredService(context, stringSupplier, config, clock, logger);
    }
}
