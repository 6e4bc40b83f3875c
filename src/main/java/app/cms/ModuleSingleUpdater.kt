/*
 * Updates one module by its key, and does nothing when the key is null.
 */
package app.cms

import com.torlanix.data.model.cms.model.CmsModuleWrapper

class ModuleSingleUpdater(private val presenter: CmsPresenterV2) :
    Function2<String?, CmsModuleWrapper<*>, Unit> {
    override fun invoke(moduleKeyList: String?, cmsModuleWrappers: CmsModuleWrapper<*>) {
        if (moduleKeyList != null) {
            // The key is passed as the type argument of updateModule.
            presenter.cmsView.updateModule(moduleKeyList, cmsModuleWrappers)
        }
    }
}
