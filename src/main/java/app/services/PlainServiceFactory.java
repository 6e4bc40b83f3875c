/*
 * Does the same wiring as the ConfiguredService factory, but produces a PlainService. All five
 * sources arrive as the same parameter type, so none of them needs a cast.
 */
package app.services;

import android.content.Context;

import app.payment.analytics.Config;

import config.ConfigSource;

import kotlin.jvm.functions.Function0;

import logging.Logger2;

public final class PlainServiceFactory implements mx.e_2 {

    public final sx.a_2<Context> contextProvider;
    public final sx.a_2<Function0<String>> stringSupplierProvider;
    public final sx.a_2<Config> configProvider;
    public final sx.a_2<ConfigSource> clockProvider;
    public final sx.a_2<Logger2> loggerProvider;

    public PlainServiceFactory(mx.i contextProvider,
                              mx.i stringSupplierProvider,
                              mx.i configProvider,
                              mx.i clockProvider,
                              mx.i loggerProvider) {
        this.contextProvider = contextProvider;
        this.stringSupplierProvider = stringSupplierProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Fetches the five values in field order and returns a fresh PlainService on every call.
     * Whatever a source returns, null included, is passed on unchanged, because no value is
     * checked here.
     */
    @Override
    public final Object get() {
        Context context = contextProvider.get();
        Function0<String> stringSupplier = stringSupplierProvider.get();
        Config config = configProvider.get();
        ConfigSource clock = clockProvider.get();
        Logger2 logger = loggerProvider.get();
        return new PlainService(context, stringSupplier, config, clock, logger);
    }
}
