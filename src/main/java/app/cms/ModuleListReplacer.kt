/*
 * Pushes a batch of replaced modules to the view, pairing positions and modules by index.
 */
package app.cms

import com.torlanix.data.model.cms.model.CmsModuleWrapper

class ModuleListReplacer(private val presenter: CmsPresenterV2) :
    Function2<List<Int>, List<CmsModuleWrapper<*>>, Unit> {
    override fun invoke(
        posList: List<Int>,
        cmsModuleWrappers: List<CmsModuleWrapper<*>>
    ) {
        for (index in posList.indices) {
            // Extra positions are skipped, so three positions with two modules update only two.
            if (index < cmsModuleWrappers.size) {
                presenter.cmsView.updateModuleAt(posList[index], cmsModuleWrappers[index])
            }
        }
    }
}
