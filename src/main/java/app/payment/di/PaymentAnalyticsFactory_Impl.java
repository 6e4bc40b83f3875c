/*
 * Injection factory that creates a new PaymentAnalytics on each get, from a PaymentConfig, a b_2
 * value and a Logger2. The logger provider is the fixed ProviderFactory.InstanceHolder.INSTANCE
 * rather than a constructor argument.
 */
package app.payment.di;

import di.PairFactory;
import di.PaymentConfig;

import inject.Factory;

import logging.Logger2;

import provider.InjectionProvider;

import requests.ProviderFactory;
import requests.ProviderRequest;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentAnalyticsFactory_Impl implements Factory {
    public final InjectionProvider<PaymentConfig> sourceProvider;

    public final InjectionProvider<com.stripe.android.core.networking.b_2> networkProvider;

    public final InjectionProvider<Logger2> configProvider;

    public PaymentAnalyticsFactory_Impl(PairFactory delegateFactory,
            ProviderRequest networkInjectionProvider) {
        ProviderFactory loggerProvider = ProviderFactory.InstanceHolder.INSTANCE;
        // The PairFactory is cast through the raw type without a check, so a provider of another
        // type fails only when get uses its value.
        this.sourceProvider = (InjectionProvider<PaymentConfig>) (InjectionProvider) delegateFactory;
        this.networkProvider = networkInjectionProvider;
        this.configProvider = loggerProvider;
    }

    @Override
    public Object get() {
        return new PaymentAnalytics(this.sourceProvider.get(),
                this.networkProvider.get(),
                this.configProvider.get());
    }

}
