/*
 * Injection factory that, on each get call, resolves seven providers and passes their values to a
 * new com.stripe.android.networking.a_2. The constructor takes raw providers and stores them in
 * typed fields. get calls them in argument order, from the context through to the ConfigSource.
 * Nothing is cached, so every call builds a fresh object and queries every provider again.
 */
package app.payment.analytics;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import di.PaymentConfig;

import inject.Factory;
import inject.Provider;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import logging.Logger2;

import provider.InjectionProvider;

import sources.ConfigSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentAnalyticsModule implements Factory {
    public final InjectionProvider<Context> context;

    public final InjectionProvider<Function0<String>> publishableKeyProvider;

    // Despite its name, this field holds the Logger2 provider, which is passed third to a_2.
    public final InjectionProvider<Logger2> stripeRepository;

    public final InjectionProvider<Set<String>> productUsage;

    public final InjectionProvider<PaymentAnalyticsRequestFactory> requestFactory;

    public final InjectionProvider<PaymentConfig> paymentConfig;

    public final InjectionProvider<ConfigSource> analyticsRepository;

    // Each parameter must supply the type of the field it is stored in. Nothing here checks that,
    // so a wrong provider fails only when get runs.
    public PaymentAnalyticsModule(Provider contextProvider,
            Provider publishableKeyProvider, Provider stripeRepositoryProvider,
            Provider productUsageProvider, Provider requestFactoryProvider,
            Provider paymentConfigProvider, Provider analyticsRepositoryProvider) {
        this.context = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.stripeRepository = stripeRepositoryProvider;
        this.productUsage = productUsageProvider;
        this.requestFactory = requestFactoryProvider;
        this.paymentConfig = paymentConfigProvider;
        this.analyticsRepository = analyticsRepositoryProvider;
    }

    @Override public Object get() {
        return new com.stripe.android.networking.a_2(context.get(),
                publishableKeyProvider.get(),
                stripeRepository.get(),
                productUsage.get(),
                requestFactory.get(),
                paymentConfig.get(),
                analyticsRepository.get());
    }

}
