package common

import infomodule.detail.InfoModuleDetailPresenter
import infomodule.detail.InfoModuleDetailRepo
import productcard2.InMemoryProductCardStore

/**
 * Builds the objects of one info module detail page: a product card store, shared by the
 * repository that fills it and the page's product cards, and the presenter over that repository.
 */
class InfoModuleDetailModule {
    private val dataSource = InMemoryProductCardStore()
    private val presenter = InfoModuleDetailPresenter(InfoModuleDetailRepo(dataSource))

    fun getPresenter(): InfoModuleDetailPresenter = presenter

    fun getDataSource(): InMemoryProductCardStore = dataSource
}
