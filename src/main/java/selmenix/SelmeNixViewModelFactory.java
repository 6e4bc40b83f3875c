/*
 * Supplies a new CustomerSheetViewModel on each get, built from sixteen providers. Twelve
 * providers come from the constructor and four are fixed singletons. The declared generic types
 * show what each provider yields. get reads the fields in the order the view model constructor
 * expects.
 */
package selmenix;

import android.app.Application;
import android.content.res.Resources;

import com.stripe.android.PaymentConfiguration;
import com.stripe.android.customersheet.CustomerSheet$Configuration;
import com.stripe.android.customersheet.CustomerSheetViewModel;
import com.stripe.android.customersheet.CustomerSheetViewState;
import com.stripe.android.paymentsheet.IntentConfirmationHandler;
import com.stripe.android.paymentsheet.model.PaymentSelection;

import selmenix.di.ConfirmationHandlerProvider;
import selmenix.di.SelmeNixConfigProvider;
import selmenix.di.DefaultIoDispatcherProvider;
import selmenix.di.NullValueProvider;
import selmenix.di.ServiceHolderProvider;
import selmenix.di.ViewModelConfigProvider;

import app.payment.analytics.Config;
import app.payment.di.LpmRepository;

import popup.PopupConfirmListener;

import cyletix.Factory;
import cyletix.Provider;

import inject.InjectionProvider;

import config.ConfigSource;

import logging.Logger2;

import payment.networking.ServiceHolder;

import work.WorkContext;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SelmeNixViewModelFactory implements Factory {
    public final InjectionProvider<Application> application;
    public final InjectionProvider<AccountBindingOptions> argsProvider;
    public final InjectionProvider<ServiceHolder> analyticsProvider;
    public final InjectionProvider<ConfigSource> eventReporter;
    public final InjectionProvider<Function0<Boolean>> isSelmeNixEnabled;
    public final InjectionProvider<Resources> resources;
    public final InjectionProvider<PaymentConfiguration> paymentConfiguration;
    public final InjectionProvider<WorkContext> paymentSheetFactory;
    public final InjectionProvider<Logger2> workContext;
    public final InjectionProvider<IntentConfirmationHandler.Factory> confirmationHandler;
    public final InjectionProvider<LpmRepository> lpmRepository;
    public final InjectionProvider<Config> customerRepository;
    public final InjectionProvider<CustomerSheet$Configuration> configuration;
    public final InjectionProvider<PopupConfirmListener.LauncherFactory> paymentLauncherFactory;
    public final InjectionProvider<List<CustomerSheetViewState>> paymentMethods;
    public final InjectionProvider<PaymentSelection> initialSelection;

    /**
     * Parameters are assigned by position, not by name. provider, provider2, provider3 and
     * provider4 become eventReporter, customerRepository, lpmRepository and
     * isSelmeNixEnabled.
     */
    public SelmeNixViewModelFactory(Provider application, Provider paymentMethods, Provider paymentConfiguration, Provider resources, Provider configuration, Provider provider, Provider provider2, Provider provider3, Provider provider4, ConfirmationHandlerProvider confirmationHandlerProvider, SelmeNixComponentFactory selmeNixComponentFactory, ServiceHolderProvider serviceHolderProvider) {
        // These four are fixed singletons rather than parameters: initialSelection, workContext,
        // paymentSheetFactory and paymentLauncherFactory.
        NullValueProvider initialSelection = NullValueProvider.InstanceHolder.INSTANCE;
        DefaultIoDispatcherProvider workContext = DefaultIoDispatcherProvider.InstanceHolder.INSTANCE;
        SelmeNixConfigProvider paymentSheetFactory = SelmeNixConfigProvider.InstanceHolder.INSTANCE;
        ViewModelConfigProvider paymentLauncherFactory = ViewModelConfigProvider.InstanceHolder.INSTANCE;
        this.application = application;
        this.paymentMethods = paymentMethods;
        this.initialSelection = initialSelection;
        this.paymentConfiguration = paymentConfiguration;
        this.resources = resources;
        this.configuration = configuration;
        this.eventReporter = provider;
        this.customerRepository = provider2;
        this.lpmRepository = provider3;
        this.workContext = workContext;
        this.isSelmeNixEnabled = provider4;
        this.confirmationHandler = confirmationHandlerProvider;
        // The component factory is stored as the args provider through an unchecked raw cast.
        // argsProvider.get() therefore returns whatever SelmeNixComponentFactory.get builds, a new
        // x_2 on each call.
        this.argsProvider = (InjectionProvider<AccountBindingOptions>) (InjectionProvider) selmeNixComponentFactory;
        this.paymentSheetFactory = paymentSheetFactory;
        this.paymentLauncherFactory = paymentLauncherFactory;
        this.analyticsProvider = serviceHolderProvider;
    }

    @Override
    public final Object get() {
        // Arguments are positional, so reordering them changes which value the view model
        // receives. paymentConfiguration is the one field handed over as the provider itself,
        // without get(). Every other provider is read once per call, and each call builds a new
        // view model.
        return new CustomerSheetViewModel(this.application.get(), this.paymentMethods.get(), this.initialSelection.get(), this.paymentConfiguration, this.resources.get(), this.configuration.get(), this.eventReporter.get(), this.customerRepository.get(), this.lpmRepository.get(), this.workContext.get(), this.isSelmeNixEnabled.get(), this.confirmationHandler.get(), this.argsProvider.get(), this.paymentSheetFactory.get(), this.paymentLauncherFactory.get(), this.analyticsProvider.get());
    }
}
