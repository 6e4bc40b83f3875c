package infomodule.detail

import app.account.PageType
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class InfoModuleDetailPresenter(val mRepo: InfoModuleDetailRepo) {
    /**
     * View and scope are nullable so they can be detached; callers use safe calls and skip updates
     * when absent.
     */
    var view: InfoModuleDetailView? = null
    var scope: CoroutineScope? = null
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    val job: CompletableJob = Job()
    // The member's collected sale page ids, gathered before each detail fetch.
    val items: ArrayList<String> = ArrayList()

    /** Attaches the page; its loads run on the main dispatcher until [stop]. */
    fun start(view: InfoModuleDetailView) {
        this.view = view
        scope = CoroutineScope(mainDispatcher + job)
    }

    /** Detaches the page and cancels its running loads; the presenter can be started again. */
    fun stop() {
        job.cancelChildren()
        scope = null
        view = null
    }

    /** Loads the detail of the given kind (article, album or video) and hands it to the view. */
    fun fetchDataByType(type: PageType?, typeId: Int) {
        scope?.launch {
            FetchDataByTypeContinuation(true, this@InfoModuleDetailPresenter, type, typeId).fetch()
        }
    }
}
