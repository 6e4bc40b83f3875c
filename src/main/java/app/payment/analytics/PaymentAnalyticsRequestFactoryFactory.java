/*
 * Injection factory that builds a new PaymentAnalyticsRequestFactory on every get call. It takes a
 * context, a publishable key supplier and a product usage set, each read from its provider at that
 * moment.
 */
package app.payment.analytics;

import android.content.Context;

import com.stripe.android.networking.PaymentAnalyticsRequestFactory;

import inject.Factory;
import inject.Provider;

import java.util.Set;

import kotlin.jvm.functions.Function0;

import provider.InjectionProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PaymentAnalyticsRequestFactoryFactory implements Factory {
    public final InjectionProvider<Context> context;

    public final InjectionProvider<Function0<String>> publishableKeyProvider;

    public final InjectionProvider<Set<String>> productUsage;

    public PaymentAnalyticsRequestFactoryFactory(Provider contextProvider,
            Provider publishableKeyProvider,
            Provider productUsageProvider) {
        this.context = contextProvider;
        this.publishableKeyProvider = publishableKeyProvider;
        this.productUsage = productUsageProvider;
    }

    @Override public Object get() {
        // The key goes in as the Function0 supplier itself; get never calls it to obtain the
        // string.
        return new PaymentAnalyticsRequestFactory(context.get(),
                publishableKeyProvider.get(),
                productUsage.get());
    }

}
