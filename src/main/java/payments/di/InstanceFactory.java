/*
 * Builds a new PaymentClient from three providers each time get() is called. The Config and
 * Logger2 providers are resolved inside get(), so each client receives whatever they return at
 * that moment. The PaymentConfiguration provider is passed through as a provider, so the client
 * decides when to resolve it.
 */
package payments.di;

import com.stripe.android.PaymentConfiguration;

import app.payment.analytics.Config;
import injection.Factory;
import injection.Provider;
import logging.Logger2;
import providers.InjectionProvider;

public final class InstanceFactory implements Factory {
    public final InjectionProvider<Config> stateProvider;
    public final InjectionProvider<PaymentConfiguration> paymentConfigurationProvider;
    public final InjectionProvider<Logger2> dispatcherProvider;

    public InstanceFactory(
        Provider stateProvider,
        Provider paymentConfigurationProvider,
        Provider dispatcherProvider
    ) {
        this.stateProvider = stateProvider;
        this.paymentConfigurationProvider = paymentConfigurationProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Returns a fresh client on every call, because this factory keeps no built instance.
     */
    @Override
    public final Object get() {
        // The configuration provider is handed over unresolved.
        return new PaymentClient(
            stateProvider.get(),
            paymentConfigurationProvider,
            dispatcherProvider.get()
        );
    }

}
