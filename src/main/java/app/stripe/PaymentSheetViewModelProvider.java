/*
 * Builds a new com.stripe.android.paymentsheet.a_2 on each get() from a config provider, a Boolean
 * provider and two String-supplier providers. The caller supplies three of them; the constructor
 * fixes the Boolean provider to the shared FalseProvider instance.
 */
package app.stripe;

import app.payment.analytics.Config;

import selmenix.di.FalseProvider;
import selmenix.di.TitleProvider;

import dependency.Factory;
import dependency.Provider;

import injection.InjectionProvider;

import kotlin.jvm.functions.Function0;

/**
 * Factory creating the payment sheet object from its providers.
 */
public final class PaymentSheetViewModelProvider implements Factory {
    @Override
    public Object get() {
        // booleanValue() unboxes the provider's result, so a null Boolean would throw
        // NullPointerException here rather than reach the constructor.
        return new com.stripe.android.paymentsheet.a_2(configProvider.get(), this.linkEnabledProvider.get().booleanValue(), this.primaryTitleSupplier.get(), this.secondaryTitleSupplier.get());
    }

    public PaymentSheetViewModelProvider(Provider configProvider, Provider primaryTitleSupplier, TitleProvider secondaryTitleSupplier)
    {
        // Not a constructor parameter: every instance of this factory uses this one holder
        // instance.
        FalseProvider linkEnabledProvider = FalseProvider.InstanceHolder.instance;
        this.configProvider = configProvider;
        this.linkEnabledProvider = linkEnabledProvider;
        this.primaryTitleSupplier = primaryTitleSupplier;
        this.secondaryTitleSupplier = secondaryTitleSupplier;
    }

    public final InjectionProvider<Config> configProvider;
    public final InjectionProvider<Boolean> linkEnabledProvider;
    public final InjectionProvider<Function0<String>> primaryTitleSupplier;
    public final InjectionProvider<Function0<String>> secondaryTitleSupplier;
}
