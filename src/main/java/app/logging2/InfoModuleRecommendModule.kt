package app.logging2

import app.infomodule.recommend.InfoModuleRecommendPresenter
import app.infomodule.recommend.InfoModuleRecommendRepo
import kotlinx.coroutines.Dispatchers

/**
 * Builds the info module recommend presenter for RepoBoundProviderFactory, the same way
 * InfoModuleRecommendFragment does: over the given repo, posting its results on the main thread.
 */
class InfoModuleRecommendModule {
    fun provideInfoModuleRecommendPresenter(repo: InfoModuleRecommendRepo): InfoModuleRecommendPresenter =
        InfoModuleRecommendPresenter().apply {
            repository = repo
            dispatcher = Dispatchers.Main
        }
}
