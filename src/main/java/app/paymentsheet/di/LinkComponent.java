/*
 * Link object graph built for one LinkConfiguration on top of a PaymentSheetComponent. The
 * constructor wraps the configuration as a provider and builds the account repository, signup,
 * Link repository and interactor providers from it and from the parent's shared bindings.
 * createFlow and getInteractor draw on these providers, and createFlow also reads the parent's
 * stripeRepository, so every flow combines this component's configuration with parent-level state.
 */
package app.paymentsheet.di;

import com.stripe.android.link.LinkConfiguration;

import account.AccountManager;
import account.AccountManagerFactory;
import config.ConfigSource;
import flow.LinkFlow;
import inject.DoubleCheck;
import inject.Provider;
import inject.ProviderSource;
import interactor.LinkInteractor;
import interactor.LinkInteractorFactory;
import link.AccountRepositoryFactory;
import link.BaseLinkComponent;
import linkrepo.LinkRepository;
import linkrepo.LinkRepositoryFactory;
import repository.AccountRepository;

public final class LinkComponent extends BaseLinkComponent {
    public final PaymentSheetComponent component;
    public final LinkConfiguration linkConfiguration;
    public final ProviderSource configuration;
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final Provider<AccountManager> signupProvider;
    public final Provider<LinkRepository> repositoryProvider;
    public final Provider<LinkInteractor> interactorProvider;

    public LinkComponent(PaymentSheetComponent paymentSheetComponent, LinkConfiguration linkConfiguration) {
        this.component = paymentSheetComponent;
        this.linkConfiguration = linkConfiguration;
        this.configuration = ProviderSource.create(linkConfiguration);
        // Built before signupProvider, which takes it as an argument; swapping the two lines would
        // hand null to AccountManagerFactory.
        this.accountRepositoryProvider = DoubleCheck.provider(new AccountRepositoryFactory(paymentSheetComponent.stripeRepository, paymentSheetComponent.workContext));
        // savedStateHolder and localeProvider are the last fields the parent assigns, so this
        // component must not be built before the parent's constructor has finished.
        this.signupProvider = DoubleCheck.provider(new AccountManagerFactory(paymentSheetComponent.preferenceStore, paymentSheetComponent.savedStateHolder, paymentSheetComponent.linkHandler, this.accountRepositoryProvider, paymentSheetComponent.workContext, paymentSheetComponent.localeProvider, paymentSheetComponent.linkDataHolder));
        this.repositoryProvider = DoubleCheck.provider(new LinkRepositoryFactory(paymentSheetComponent.customerSession, paymentSheetComponent.customerStateHolder, paymentSheetComponent.linkDataHolder, paymentSheetComponent.workContext, paymentSheetComponent.stripeRepository, paymentSheetComponent.lpmRepository));
        // The interactor depends on the configuration, signupProvider and repositoryProvider, so
        // it has to be assigned last.
        this.interactorProvider = DoubleCheck.provider(new LinkInteractorFactory(this.configuration, this.signupProvider, this.repositoryProvider, paymentSheetComponent.linkDataHolder));
    }

    @Override
    public final LinkConfiguration getConfiguration() {
        return this.linkConfiguration;
    }

    @Override
    public final LinkFlow createFlow() {
        // The interactor and repository come from the same provider fields that getInteractor and
        // the interactor factory use.
        LinkInteractor linkInteractor = this.interactorProvider.get();
        LinkRepository linkRepository = this.repositoryProvider.get();
        // The ConfigSource comes from the parent component rather than from this Link component.
        ConfigSource configSource = this.component.stripeRepository.get();
        return new LinkFlow(this.linkConfiguration, linkInteractor, linkRepository, configSource);
    }

    @Override
    public final LinkInteractor getInteractor() {
        return this.interactorProvider.get();
    }
}
