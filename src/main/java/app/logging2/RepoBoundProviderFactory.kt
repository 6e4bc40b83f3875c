/*
 * Builds an InfoModuleRecommendPresenter on each get() by taking a repo from the provider and
 * passing it to the module's provide method.
 */
package app.logging2

import app.infomodule.recommend.InfoModuleRecommendPresenter
import app.infomodule.recommend.InfoModuleRecommendRepo
import mx.Factory
import mx.Provider
import inject.InjectionProvider

/**
 * Creates the presenter through [module] with a repo taken from [repoProvider].
 */
class RepoBoundProviderFactory(
    val module: InfoModuleRecommendModule,
    repoProvider: Provider<InfoModuleRecommendRepo>
) : Factory<InfoModuleRecommendPresenter> {
    val repoProvider: InjectionProvider<InfoModuleRecommendRepo> = repoProvider

    override fun get(): InfoModuleRecommendPresenter {
        // Nothing is cached here, so how long a repo lives depends on the provider.
        val repo = repoProvider.get()
        return module.provideInfoModuleRecommendPresenter(repo)
    }
}
