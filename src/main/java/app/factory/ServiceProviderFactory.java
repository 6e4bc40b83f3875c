/*
 * Dagger factory that builds a new InfoModuleListPresenter on every get call, passing it the
 * repository returned by the injected provider.
 */
package app.factory;

import infomodule.list.InfoModuleListPresenter;
import infomodule.list.InfoModuleListRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceProviderFactory implements Factory {
  public final AccountBindingOptions owner;

  public final javax.inject.Provider<InfoModuleListRepo> provider;

  public ServiceProviderFactory(AccountBindingOptions owner, Provider provider) {
    this.owner = owner;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    InfoModuleListRepo infoModuleListRepo = this.provider.get();
    // Its result is discarded; the call only dereferences owner, so a null owner throws
    // NullPointerException before any presenter is built.
    owner.getClass();
    return new InfoModuleListPresenter(infoModuleListRepo);
  }
}
