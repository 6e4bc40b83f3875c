/*
 * Contract between the CMS logic and the screen that shows it, covering page loading, title,
 * description, top message, edits to the module list, loading state and messages. loadPage is
 * marked for a worker thread, while the title, description, top-message and loading calls are
 * marked for the main thread.
 */
package app.cms

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

interface CmsView {

    val viewStateObservable: ScrollObservable

    @WorkerThread
    fun loadPage(shopId: String)
    @MainThread
    fun setTitle(title: String)
    @MainThread
    fun setPageDesc(pageDesc: String)
    @MainThread
    fun setTopMsgView(messageData: TopMessageData)
    fun setModules(modules: List<CmsModuleWrapper<*>>)
    fun clearModules()
    fun updateModuleAt(position: Int, module: CmsModuleWrapper<*>)
    fun setupMemberCollectionIds(ids: List<String>)
    @MainThread
    fun showLoading()
    @MainThread
    fun hideLoading()
    fun showContent()
    fun updateModule(type: String, cmsModuleWrapper: CmsModuleWrapper<*>)
    fun showMessage(msg: String)
}
