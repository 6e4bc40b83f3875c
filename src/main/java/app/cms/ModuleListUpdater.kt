package app.cms

import com.torlanix.data.model.cms.model.CmsModuleWrapper

internal class ModuleListUpdater(private val presenter: BrandListFragmentOptions) :
    Function2<List<Int>, List<CmsModuleWrapper<*>>, Unit> {
    /**
     * Pairs positions with wrappers by index; extra positions beyond the wrapper list are skipped.
     */
    override fun invoke(posList: List<Int>, cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        for (i in posList.indices) {
            if (i < cmsModuleWrappers.size)
                presenter.view.updateModuleAt(posList[i], cmsModuleWrappers[i])
        }
    }
}
