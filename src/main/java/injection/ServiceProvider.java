/*
 * Factory whose get builds a new InfoModulePresenter on each call from a repository taken from the
 * provider field just before construction.
 */
package injection;

import app.image.RefreshWalletAction;

import infomodule.detail.InfoModuleDetailRepo;
import infomodule.detail.InfoModulePresenter;

import mx.e_2;

public final class ServiceProvider implements e_2 {

    public final sx.a_2<InfoModuleDetailRepo> provider;
    public final RefreshWalletAction module;

    public ServiceProvider(RefreshWalletAction module, mx.i provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The repository is fetched on every call rather than once at construction, so each
        // presenter gets whatever the provider returns at that moment.
        InfoModuleDetailRepo infoModuleService = provider.get();
        return new InfoModulePresenter(infoModuleService);
    }
}
