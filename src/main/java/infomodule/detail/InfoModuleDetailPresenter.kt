package infomodule.detail

import app.gallery.GalleryItemTypeProvider
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher

class InfoModuleDetailPresenter(val mRepo: InfoModuleDetailRepo) {
    /**
     * View and scope are nullable so they can be detached; callers use safe calls and skip updates
     * when absent.
     */
    var view: InfoModuleDetailView? = null
    var scope: CoroutineScope? = null
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    val job: CompletableJob = Job()
    val items: ArrayList<GalleryItemTypeProvider> = ArrayList()
}
