/*
 * Updates the modules at the given positions, pairing each position with the module at the same
 * index. Positions that have no matching module are skipped.
 */
package app.cms

import com.torlanix.data.model.cms.model.CmsModuleWrapper

class ModuleListUpdater(private val presenter: CmsPresenterV2) :
    Function2<List<Int>, List<CmsModuleWrapper<*>>, Unit> {
    override fun invoke(posList: List<Int>, cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        for (i in posList.indices) {
            if (i < cmsModuleWrappers.size)
                presenter.cmsView.updateModuleAt(posList[i], cmsModuleWrappers[i])
        }
    }
}
