/*
 * Root object graph for the payment sheet. Field initializers create the event reporter mode and
 * Google Pay readiness providers first, and the constructor then assigns every other binding in
 * dependency order from the Google Pay, view model and common modules and the Application. Later
 * bindings take earlier fields as arguments, from the work context and customer session through
 * analytics, Link handling and inline signup up to stateFactory and paymentMethodsDataProvider.
 * LinkComponent, LinkSubcomponentProvider and ViewModelComponent read these public fields
 * directly, while the helper providers receive this component and reach it through self.
 */
package app.paymentsheet.di;

import android.app.Application;

import com.stripe.android.paymentsheet.PaymentSheet$CustomerConfiguration;
import com.stripe.android.paymentsheet.analytics.EventReporter;

import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import app.payment.analytics.PaymentAnalyticsModule;
import app.payment.analytics.PaymentAnalyticsRequestFactoryFactory;
import concurrency.CoroutineContext;
import config.ConfigSource;
import app.flags.BooleanFactory;
import core.CommonModule;
import core.ViewModelModule;
import coupon.CouponServiceFactory;
import customer.CustomerHandle;
import di.PairFactory;
import form.AddressForm;
import googlepay.GooglePayModule;
import googlepay.GooglePayRepositoryFactory;
import inject.DoubleCheck;
import inject.Provider;
import inject.ProviderSource;
import injection.SwitchProvider;
import inline.InlineSignupFactory;
import inline.LinkInlineHandler;
import unnamed.PromotionDescriptions;
import interactor.LinkAccountStore;
import interactor.LinkAccountStoreFactory;
import launcher.LinkLauncher;
import launcher.LinkLauncherFactory;
import launcher.PaymentAnalyticsAdapter;
import launcher.PaymentMethodsData;
import launcher.PaymentMethodsDataFactory;
import app.payment.sheet.PaymentSheetStateProvider;
import lpm.LpmRepository;
import app.coupon.di.ContextProvider;
import app.coupon.di.ScopedProvider;
import app.factory.SwitchingFactory;
import payment.networking.PaymentAnalyticsProvider;

public final class PaymentSheetComponent {
    /**
     * Points back to this instance; LinkBuilderProvider and LoadPromosTaskProvider read
     * parent.self to reach the component.
     */
    public final PaymentSheetComponent self = this;
    /**
     * Field initializers run before the constructor body, so both of these providers already exist
     * when stripeRepository is built from googlePayReadyProvider.
     */
    public final Provider<EventReporter.Mode> eventReporterModeProvider = DoubleCheck.provider(FunctionInvoker.InstanceHolder.INSTANCE);
    public final Provider<Boolean> googlePayReadyProvider = DoubleCheck.provider(LineBindingCancelClickHandler.InstanceHolder.INSTANCE);
    public final Provider<ConfigSource> stripeRepository;
    public final Provider<CoroutineContext> workContext;
    public final PairFactory customerSession;
    public final ProviderSource applicationHolder;
    public final ProductSpecChartRepo appContext;
    public final MelnoLorOrderInfoPopupBinding preferenceStore;
    public final Provider<Set<String>> productUsage;
    public final PaymentAnalyticsRequestFactoryFactory customerStateHolder;
    public final Provider<LpmRepository> lpmRepository;
    public final Provider<com.stripe.android.paymentsheet.analytics.a_2> eventReporter;
    public final Provider<Function1<PaymentSheet$CustomerConfiguration, CustomerHandle>> customerConfigFactory;
    public final GooglePayRepositoryFactory googlePayRepositoryFactory;
    public final PaymentAnalyticsModule linkHandler;
    public final LinkInlineHandler linkInlineHandler;
    public final PaymentAnalyticsProvider linkDataHolder;
    public final Provider<PromotionDescriptions> inlineSignupProvider;
    public final Provider<LinkLauncher> paymentMethodsProvider;
    public final SwitchProvider activityResultProvider;
    public final Provider<LinkAccountStore> linkAccountProvider;
    public final Provider<com.stripe.android.paymentsheet.state.a_2> stateFactory;
    public final Provider<PaymentMethodsData> paymentMethodsDataProvider;
    public final Provider<com.stripe.android.paymentsheet.paymentdatacollection.bacs.j_2> bacsFormProvider;
    public final Provider<Boolean> isLinkEnabledProvider;
    public final Provider<AddressForm.Builder> addressFormProvider;
    public final RefreshWalletAction savedStateHolder;
    public final Provider<Locale> localeProvider;

    public PaymentSheetComponent(GooglePayModule googlePayModule, ViewModelModule viewModelModule, CommonModule commonModule, Application application) {
        // BooleanFactory turns the googlePayReadyProvider flag into a ConfigSource, which is
        // published here as stripeRepository.
        this.stripeRepository = DoubleCheck.provider(new BooleanFactory(commonModule, this.googlePayReadyProvider));
        this.workContext = DoubleCheck.provider(ContextProvider.forIoDispatcher(viewModelModule));
        // customerSession pairs stripeRepository with workContext, so both must be assigned first;
        // the event reporter, analytics, Link data and the Google Pay launcher factory in
        // ViewModelComponent all take it.
        this.customerSession = new PairFactory(this.stripeRepository, this.workContext);
        this.applicationHolder = ProviderSource.create(application);
        this.appContext = new ProductSpecChartRepo(this.applicationHolder);
        // appContext and preferenceStore both come from the one applicationHolder, which wraps the
        // Application passed in.
        this.preferenceStore = new MelnoLorOrderInfoPopupBinding(this.appContext);
        this.productUsage = DoubleCheck.provider(PaymentSheetSetProvider.InstanceHolder.INSTANCE);
        // productUsage supplies the single-entry set from PaymentSheetSetProvider; it is combined
        // here with the application holder and preference store for analytics, the event reporter
        // and Link handling.
        this.customerStateHolder = new PaymentAnalyticsRequestFactoryFactory(this.applicationHolder, this.preferenceStore, this.productUsage);
        this.lpmRepository = DoubleCheck.provider(LpmRepositoryProvider.InstanceHolder.INSTANCE);
        // The event reporter uses the mode provider from the field initializers together with the
        // customer session, analytics factory, lpm repository and work context.
        this.eventReporter = DoubleCheck.provider(new com.stripe.android.paymentsheet.analytics.b_2(this.eventReporterModeProvider, this.customerSession, this.customerStateHolder, this.lpmRepository, this.workContext));
        this.customerConfigFactory = DoubleCheck.provider(new CustomerConfigProvider(this.applicationHolder, this.workContext));
        this.googlePayRepositoryFactory = new GooglePayRepositoryFactory(googlePayModule, this.applicationHolder, this.stripeRepository);
        // linkHandler gathers seven earlier bindings and is shared by linkInlineHandler,
        // inlineSignupProvider, the analytics adapter of paymentMethodsDataProvider and
        // LinkComponent's signup factory.
        this.linkHandler = new PaymentAnalyticsModule(this.applicationHolder, this.preferenceStore, this.workContext, this.productUsage, this.customerStateHolder, this.customerSession, this.stripeRepository);
        this.linkInlineHandler = new LinkInlineHandler(this.linkHandler, this.appContext, this.workContext);
        this.linkDataHolder = new PaymentAnalyticsProvider(this.customerSession, new WelcomePageViewModel(this.applicationHolder, this.appContext));
        this.inlineSignupProvider = DoubleCheck.provider(new InlineSignupFactory(this.linkHandler, this.appContext, this.stripeRepository, this.linkDataHolder, this.workContext, this.productUsage));
        // LinkBuilderProvider holds this component, so any LinkBuilder obtained from it builds
        // LinkComponent instances over this graph's fields.
        this.paymentMethodsProvider = DoubleCheck.provider(new LinkLauncherFactory(new LinkBuilderProvider(this)));
        this.activityResultProvider = new SwitchProvider(this.paymentMethodsProvider, 1);
        this.linkAccountProvider = DoubleCheck.provider(new LinkAccountStoreFactory(this.applicationHolder));
        // stateFactory takes twelve inputs, so each of them must be assigned above it; the coupon
        // and switching factories are created inline for this binding alone.
        this.stateFactory = DoubleCheck.provider(new PaymentSheetStateProvider(this.customerConfigFactory, this.googlePayRepositoryFactory, this.linkInlineHandler, this.inlineSignupProvider, this.stripeRepository, this.eventReporter, this.linkDataHolder, this.workContext, this.activityResultProvider, this.linkAccountProvider, new CouponServiceFactory(this.linkDataHolder, 1), new SwitchingFactory(this.applicationHolder, 1)));
        // LoadPromosTaskProvider holds this component, so each LoadPromosTask it creates receives
        // the whole graph.
        this.paymentMethodsDataProvider = DoubleCheck.provider(new PaymentMethodsDataFactory(new LoadPromosTaskProvider(this), new PaymentAnalyticsAdapter(this.linkHandler), this.linkAccountProvider));
        this.bacsFormProvider = DoubleCheck.provider(DefaultClickHandler.InstanceHolder.INSTANCE);
        this.isLinkEnabledProvider = DoubleCheck.provider(MemberCardViewHolder.InstanceHolder.INSTANCE);
        this.addressFormProvider = DoubleCheck.provider(LoginLauncher.InstanceHolder.INSTANCE);
        // LinkComponent passes savedStateHolder and localeProvider to its signup factory; both are
        // assigned after paymentMethodsProvider, so a LinkComponent built before this constructor
        // returns would receive null for them.
        this.savedStateHolder = new RefreshWalletAction(this.appContext);
        this.localeProvider = DoubleCheck.provider(new ScopedProvider(commonModule, 1));
    }
}
