/*
 * Builds a PaymentRepository from six providers each time get() is called. Five of the providers
 * are resolved inside get(), so each repository receives the values they return at that moment.
 * The PaymentConfiguration provider alone is handed over as a provider. Two constructor parameters
 * arrive as concrete module types and are stored as typed providers through raw-type casts.
 */
package payments.di;

import com.stripe.android.PaymentConfiguration;

import app.payment.analytics.Config;
import app.payment.analytics.PaymentAnalyticsModule;
import config.ConfigSource;
import injection.Factory;
import injection.Provider;
import logging.Logger2;
import payment.networking.PaymentAnalyticsProvider;
import payment.networking.ServiceHolder;
import providers.InjectionProvider;

import java.util.Set;

public final class ViewModelFactory implements Factory {

    public final InjectionProvider<Config> stateProvider;
    public final InjectionProvider<PaymentConfiguration> paymentConfigurationProvider;
    public final InjectionProvider<ConfigSource> analyticsProvider;
    public final InjectionProvider<ServiceHolder> repositoryProvider;
    public final InjectionProvider<Logger2> dispatcherProvider;
    public final InjectionProvider<Set<String>> requiredFieldsProvider;

    public ViewModelFactory(
        PaymentAnalyticsModule stateProvider,
        Provider paymentConfigurationProvider,
        Provider analyticsProvider,
        PaymentAnalyticsProvider repositoryProvider,
        Provider dispatcherProvider,
        Provider requiredFieldsProvider
    ) {
        // The double cast through the raw InjectionProvider lets the module be stored as a
        // provider of Config. The compiler cannot check that element type, so a mismatch would
        // only appear as a ClassCastException where the resolved value is used.
        this.stateProvider = (InjectionProvider<Config>) (InjectionProvider) stateProvider;
        this.paymentConfigurationProvider = paymentConfigurationProvider;
        this.analyticsProvider = analyticsProvider;
        // This is the same raw cast, applied to the provider whose value becomes the repository's
        // fourth argument.
        this.repositoryProvider = (InjectionProvider<ServiceHolder>) (InjectionProvider) repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.requiredFieldsProvider = requiredFieldsProvider;
    }

    /**
     * Java evaluates the constructor arguments left to right, so the five get() calls always run
     * in argument order.
     */
    @Override
    public final Object get() {
        // The configuration provider is handed over unresolved; all others are resolved here.
        return new PaymentRepository(
            stateProvider.get(),
            paymentConfigurationProvider,
            analyticsProvider.get(),
            repositoryProvider.get(),
            dispatcherProvider.get(),
            requiredFieldsProvider.get()
        );
    }

}
