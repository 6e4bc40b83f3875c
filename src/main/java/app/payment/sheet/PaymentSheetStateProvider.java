/*
 * Dependency-injection factory that, on each get call, resolves thirteen providers and passes
 * their values in a fixed order to a new DefaultPaymentSheetLoader. Twelve of the providers come
 * from the constructor, while the analytics factory provider is the shared
 * AnalyticsFactoryProvider instance. Nothing is cached, so every call yields a fresh loader built
 * from whatever the providers return at that moment.
 */
package app.payment.sheet;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.state.DefaultPaymentSheetLoader;

import analytics.AnalyticsFactory;
import analytics.AnalyticsFactoryProvider;
import config.ConfigSource;
import confirm.ConfirmParams;
import confirm.ConfirmResult;
import cyletix.Factory;
import cyletix.Provider;
import inject.InjectionProvider;
import kotlin.jvm.functions.Function1;
import launcher.PaymentLauncher;
import launcherfactory.PaymentLauncherFactory;
import logging.Logger2;
import payment.networking.ServiceHolder;
import repository.DataRepository;
import session.PointSessionHandler;
import sessionfactory.SessionHandlerFactory;
import sheetsettings.PaymentAppearance;
import sheetsettings.PaymentConfiguration;
import tasks.LoadMenusTask;

public final class PaymentSheetStateProvider implements Factory {
    public final InjectionProvider<Function1<PaymentSheet.CustomerConfiguration, LoadMenusTask>> customerConfigFunction;
    public final InjectionProvider<Function1<ConfirmParams, ConfirmResult>> confirmActionFunction;
    public final InjectionProvider<PaymentAppearance> appearanceProvider;
    public final InjectionProvider<PaymentConfiguration> configProvider;
    public final InjectionProvider<AnalyticsFactory> analyticsFactoryProvider;
    public final InjectionProvider<ConfigSource> linkLauncherProvider;
    public final InjectionProvider<EventReporter> eventReporterProvider;
    public final InjectionProvider<ServiceHolder> paymentMethodProvider;
    public final InjectionProvider<Logger2> coroutineContextProvider;
    public final InjectionProvider<ActionButtonKt> sheetViewModelProvider;
    public final InjectionProvider<DataRepository> repositoryProvider;
    public final InjectionProvider<PointSessionHandler> workContextProvider;
    public final InjectionProvider<PaymentLauncher> paymentLauncherProvider;

    /**
     * Each argument is stored as it is in the matching field; none is resolved here, so
     * construction does no work in the dependencies.
     */
    public PaymentSheetStateProvider(Provider mPaymentSheetManagerProvider, Provider mConfirmActionProvider,
            Provider mPaymentAppearanceProvider, Provider mPaymentConfigurationProvider,
            Provider mLinkConfigurationCoordinatorProvider, Provider mEventReporterProvider,
            Provider paymentMethodProvider, Provider coroutineContextProvider, Provider sheetViewModelProvider,
            Provider repositoryProvider, SessionHandlerFactory workContextProvider,
            PaymentLauncherFactory paymentLauncherProvider) {
        // The analytics provider is not a constructor argument; it is taken from the singleton
        // held by AnalyticsFactoryProvider.InstanceHolder.
        AnalyticsFactoryProvider analyticsFactory = AnalyticsFactoryProvider.InstanceHolder.INSTANCE;
        customerConfigFunction = mPaymentSheetManagerProvider;
        confirmActionFunction = mConfirmActionProvider;
        appearanceProvider = mPaymentAppearanceProvider;
        configProvider = mPaymentConfigurationProvider;
        analyticsFactoryProvider = analyticsFactory;
        linkLauncherProvider = mLinkConfigurationCoordinatorProvider;
        eventReporterProvider = mEventReporterProvider;
        this.paymentMethodProvider = paymentMethodProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.sheetViewModelProvider = sheetViewModelProvider;
        this.repositoryProvider = repositoryProvider;
        this.workContextProvider = workContextProvider;
        this.paymentLauncherProvider = paymentLauncherProvider;
    }

    /**
     * Returns Object to satisfy Factory; the value is always a DefaultPaymentSheetLoader.
     */
    @Override
    public final Object get() {
        // Providers are resolved one value each, in the same order as the loader's parameters,
        // every time get is called.
        Function1<PaymentSheet.CustomerConfiguration, LoadMenusTask> customerConfigFunc = customerConfigFunction.get();
        Function1<ConfirmParams, ConfirmResult> confirmActionFunc = confirmActionFunction.get();
        PaymentAppearance appearance = appearanceProvider.get();
        PaymentConfiguration config = configProvider.get();
        AnalyticsFactory analyticsFactory = analyticsFactoryProvider.get();
        ConfigSource linkLauncher = linkLauncherProvider.get();
        EventReporter eventReporter = eventReporterProvider.get();
        ServiceHolder paymentMethod = paymentMethodProvider.get();
        Logger2 coroutineContext = coroutineContextProvider.get();
        ActionButtonKt sheetViewModel = sheetViewModelProvider.get();
        DataRepository repository = repositoryProvider.get();
        PointSessionHandler workContext = workContextProvider.get();
        PaymentLauncher paymentLauncher = paymentLauncherProvider.get();
        // Arguments are positional, so adding or reordering a dependency means changing the field,
        // the constructor and this call together.
        return new DefaultPaymentSheetLoader(customerConfigFunc, confirmActionFunc, appearance, config,
                analyticsFactory, linkLauncher, eventReporter, paymentMethod, coroutineContext, sheetViewModel,
                repository, workContext, paymentLauncher);
    }
}
