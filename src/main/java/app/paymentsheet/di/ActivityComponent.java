/*
 * Wires the object graph for the address element activity. The constructor builds each binding in
 * dependency order from the two modules, the context and the activity arguments, and stores it in
 * a public field that later bindings and the nested provider classes read. The chain runs from the
 * networking flag to stripeRepository, which joins workContext in customerProvider; that feeds the
 * validator, and the validator feeds formProvider. Because later factories take earlier fields as
 * arguments, reordering the assignments would pass null into a factory.
 */
package app.paymentsheet.di;

import android.content.Context;

import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract$Args;

import address.AddressLookupModule;
import concurrency.CoroutineContext;
import config.ConfigSource;
import app.flags.BooleanFactory;
import core.CommonModule;
import core.ViewModelModule;
import di.PairFactory;
import inject.DoubleCheck;
import inject.Provider;
import inject.ProviderSource;
import input.InputController;
import app.coupon.di.ContextProvider;
import validation.AddressValidator;
import validation.AddressValidatorFactory;
import validation.FormController;

public final class ActivityComponent {
    /**
     * Refers to this same instance; the provider classes built below keep the component and pass
     * parent.self onward.
     */
    public final ActivityComponent self = this;
    public final AddressElementActivityContract$Args args;
    public final Context context;
    public final Provider<com.stripe.android.paymentsheet.addresselement.l_2> addressLookupProvider;
    public final BlueStateViewModelProvider addressClientProvider;
    public final ComponentBuilderProvider addressFactoryProvider;
    public final Provider<Boolean> networkingEnabledProvider;
    public final Provider<ConfigSource> stripeRepository;
    public final Provider<CoroutineContext> workContext;
    public final PairFactory customerProvider;
    public final ProviderSource contextHolder;
    public final Provider<AddressValidator> validatorProvider;
    public final Provider<FormController> formProvider;
    public final TeltaDorViewModelProvider helper;
    public final Provider<InputController> inputProvider;

    public ActivityComponent(ViewModelModule viewModelModule, CommonModule commonModule, AddressElementModule addressElementModule, Context context, AddressElementActivityContract$Args args) {
        this.args = args;
        this.context = context;
        this.addressLookupProvider = DoubleCheck.provider(AddressLookupModule.InstanceHolder.INSTANCE);
        // These providers keep this component and construct a fresh instance on every get.
        this.addressClientProvider = new BlueStateViewModelProvider(this);
        this.addressFactoryProvider = new ComponentBuilderProvider(this);
        this.networkingEnabledProvider = DoubleCheck.provider(LineBindingCancelClickHandler.InstanceHolder.INSTANCE);
        // Must follow networkingEnabledProvider: reading that field before it is assigned would
        // pass null into BooleanFactory.
        this.stripeRepository = DoubleCheck.provider(new BooleanFactory(commonModule, this.networkingEnabledProvider));
        this.workContext = DoubleCheck.provider(ContextProvider.forIoDispatcher(viewModelModule));
        this.customerProvider = new PairFactory(this.stripeRepository, this.workContext);
        this.contextHolder = ProviderSource.create(context);
        ProductSpecChartRepo productSpecChartRepo = new ProductSpecChartRepo(this.contextHolder);
        // The validator needs customerProvider, contextHolder and workContext, so all three are
        // assigned above; productSpecChartRepo is built from the same context holder.
        this.validatorProvider = DoubleCheck.provider(new AddressValidatorFactory(this.customerProvider, new WelcomePageViewModel(this.contextHolder, productSpecChartRepo), this.workContext));
        this.formProvider = DoubleCheck.provider(new CouponViewModel(addressElementModule, this.validatorProvider));
        this.helper = new TeltaDorViewModelProvider(this);
        // The activity arguments are wrapped with ProviderSource.create, as the context is for
        // contextHolder, so the input controller factory receives both as providers.
        this.inputProvider = DoubleCheck.provider(new AppColors(addressElementModule, this.contextHolder, ProviderSource.create(args)));
    }
}
