/*
 * LinkInjector that builds a LinkRepository provider from the parent PaymentSheetComponent's
 * bindings at construction; each create wraps the repository that provider yields in a new
 * LinkDataInjectorS.
 */
package app.paymentsheet.di;

import inject.DoubleCheck;
import inject.Provider;
import link.LinkInjector;
import linkrepo.LinkDataInjectorS;
import linkrepo.LinkRepository;
import linkrepo.LinkRepositoryFactory;

public final class LinkSubcomponentProvider implements LinkInjector {
    public final Provider<LinkRepository> provider;

    public LinkSubcomponentProvider(PaymentSheetComponent paymentSheetComponent) {
        // Takes the same arguments as LinkComponent's repositoryProvider but gets its own
        // DoubleCheck.provider wrapper, so the two do not share one.
        this.provider = DoubleCheck.provider(new LinkRepositoryFactory(paymentSheetComponent.customerSession, paymentSheetComponent.customerStateHolder, paymentSheetComponent.linkDataHolder, paymentSheetComponent.workContext, paymentSheetComponent.stripeRepository, paymentSheetComponent.lpmRepository));
    }

    @Override
    public final LinkDataInjectorS create() {
        return new LinkDataInjectorS(this.provider.get());
    }
}
