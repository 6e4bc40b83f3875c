package app.cms

import com.torlanix.data.model.cms.model.CmsModuleWrapper

internal class ModuleSingleUpdater(private val presenter: BrandListFragmentOptions) :
    Function2<String?, CmsModuleWrapper<*>, Unit> {
    /**
     * A null key means nothing is updated; the view is never called then.
     */
    override fun invoke(moduleKeyList: String?, cmsModuleWrappers: CmsModuleWrapper<*>) {
        if (moduleKeyList != null) {
            presenter.view.updateModule(moduleKeyList, cmsModuleWrappers)
        }
    }
}
