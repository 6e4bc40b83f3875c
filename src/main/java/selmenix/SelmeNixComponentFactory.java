/*
 * Supplies a new x_2 on each get by reading six providers in a fixed order. Four providers come
 * from the caller. workContext and eventReporterProvider are fixed to the SelmeNixConfigProvider
 * and DefaultEventReporterProvider singletons. SelmeNixViewModelFactory takes an instance of this
 * class as one of its providers.
 */
package selmenix;

import com.stripe.android.customersheet.x_2;

import selmenix.di.SelmeNixConfigProvider;
import selmenix.di.ServiceHolderProvider;

import googlepay.launcher.ViewStateProvider;

import events.DefaultEventReporterProvider;
import events.EventReporter;

import cyletix.Factory;
import cyletix.Provider;

import inject.InjectionProvider;

import state.PaymentState;
import state.ViewState;

import payment.networking.ServiceHolder;

import payments.di.InstanceFactory;
import payments.di.PaymentsRepository;

import work.WorkContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelmeNixComponentFactory implements Factory {
    public final InjectionProvider<ServiceHolder> analyticsProvider;
    public final InjectionProvider<EventReporter> eventReporterProvider;
    public final InjectionProvider<Function0<Boolean>> isEnabledProvider;
    public final InjectionProvider<PaymentsRepository> repositoryProvider;
    public final InjectionProvider<Function1<PaymentState, ViewState>> stateProvider;
    public final InjectionProvider<WorkContext> workContext;

    public SelmeNixComponentFactory(Provider isEnabledProvider, ViewStateProvider stateProvider, InstanceFactory repositoryProvider, ServiceHolderProvider analyticsProvider) {
        SelmeNixConfigProvider workContext = SelmeNixConfigProvider.InstanceHolder.INSTANCE;
        DefaultEventReporterProvider eventReporterProvider = DefaultEventReporterProvider.InstanceHolder.INSTANCE;
        this.isEnabledProvider = isEnabledProvider;
        this.stateProvider = stateProvider;
        // Unchecked cast through the raw type, so a provider of the wrong type shows up only when
        // its value is used.
        this.repositoryProvider = (InjectionProvider<PaymentsRepository>) (InjectionProvider) repositoryProvider;
        this.workContext = workContext;
        this.eventReporterProvider = eventReporterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the x_2 constructor. Each get calls every provider again, so
        // whether values are shared across instances depends on those providers.
        return new x_2(this.isEnabledProvider.get(), this.stateProvider.get(), this.repositoryProvider.get(), this.workContext.get(), this.eventReporterProvider.get(), this.analyticsProvider.get());
    }
}
