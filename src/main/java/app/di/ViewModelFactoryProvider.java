/*
 * Builds a new AccountBindingOptions on every get() call from seven injected providers kept in
 * final public fields. The constructor takes the providers, several under concrete provider types,
 * and stores each one as an InjectionProvider. Two of them are cast through the raw type so they
 * fit the generic field type. get() asks each provider for one value and passes the values by
 * position, so the argument order must keep matching the AccountBindingOptions constructor.
 */
package app.di;

import app.paymentsheet.di.MelnoLorOrderInfoPopupBinding;
import app.paymentsheet.di.RefreshWalletAction;

import app.payment.analytics.Config;
import app.payment.analytics.PaymentAnalyticsModule;

import payment.networking.PaymentAnalyticsProvider;
import payment.networking.ServiceHolder;

import storage.Prefs;

import injection.InjectionProvider;

import dependency.Factory;
import dependency.Provider;

import logging.Logger2;

import java.util.Locale;

import kotlin.jvm.functions.Function0;

/**
 * Factory creating {@link AccountBindingOptions} from its providers.
 */
public final class ViewModelFactoryProvider implements Factory {
    @Override
    public Object get() {
        // Nothing is cached: each call queries every provider again, so whether two results share
        // objects depends on the providers.
        return new AccountBindingOptions(primaryStringSupplier.get(), secondaryStringSupplier.get(), configProvider.get(), prefsProvider.get(), sessionProvider.get(), localeProvider.get(), sheetStateProvider.get());
    }

    public final InjectionProvider<Function0<String>> primaryStringSupplier;
    public final InjectionProvider<Function0<String>> secondaryStringSupplier;
    public final InjectionProvider<Config> configProvider;
    public final InjectionProvider<Prefs> prefsProvider;
    public final InjectionProvider<Logger2> sessionProvider;
    public final InjectionProvider<Locale> localeProvider;
    public final InjectionProvider<ServiceHolder> sheetStateProvider;
    public ViewModelFactoryProvider(MelnoLorOrderInfoPopupBinding primaryStringSupplier, RefreshWalletAction secondaryStringSupplier, PaymentAnalyticsModule configProvider, Provider prefsProvider, Provider sessionProvider, Provider localeProvider, PaymentAnalyticsProvider sheetStateProvider)
    {
        this.primaryStringSupplier = primaryStringSupplier;
        this.secondaryStringSupplier = secondaryStringSupplier;
        // The cast through raw InjectionProvider skips the generic check, so the compiler does not
        // confirm that this module yields a Config; a mismatch would show only at runtime as a
        // ClassCastException.
        this.configProvider = (InjectionProvider<Config>) (InjectionProvider) configProvider;
        this.prefsProvider = prefsProvider;
        this.sessionProvider = sessionProvider;
        this.localeProvider = localeProvider;
        this.sheetStateProvider = (InjectionProvider<ServiceHolder>) (InjectionProvider) sheetStateProvider;
    }
}
