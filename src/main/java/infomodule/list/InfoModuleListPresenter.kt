/*
 * Loads a shop's article, album or video list on the main dispatcher and passes the result to the
 * attached view. Depending on the flags and the result, the view appends the items, replaces the
 * list or shows the empty view. Any failure appears in a dialog the user cannot dismiss by tapping
 * outside it. Every launch shares one Job, so cancelling it cancels all pending loads.
 */
package infomodule.list

import androidx.appcompat.app.AlertDialog
import app.promotion.StringRes2
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

class InfoModuleListPresenter(val mRepo: InfoModuleListRepo) {

    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main
    val job: CompletableJob = Job()
    var view: InfoModuleListView? = null

    fun fetchListData(shopId: Int, infoModuleType: String, isLoadMore: Boolean) {

        CoroutineScope(mainDispatcher + job).launch {
            try {

                // The type match ignores case, so "video" and "VIDEO" both call getVideoList. Any
                // other string throws, and the catch below shows "wrong type" in a dialog.
                val itemList = when {
                    "Article".equals(infoModuleType, true) ->
                        mRepo.getArticleList(shopId)
                    "Album".equals(infoModuleType, true) ->
                        mRepo.getAlbumList(shopId)
                    "Video".equals(infoModuleType, true) ->
                        mRepo.getVideoList(shopId)
                    else -> throw TypeCastException("wrong type")
                } as List<Any>

                // If no view is attached when the result arrives, the result is dropped without
                // notice.
                view?.run {
                    // A load-more result is appended even when it is empty. Only a first load with
                    // no items shows the empty view.
                    if (isLoadMore) {

                        updateMoreList(itemList)

                    } else {

                        if (itemList.isNotEmpty()) {

                            setList(itemList)

                        } else {

                            setEmptyView()
                        }
                    }
                }

            } catch (e: Throwable) {

                view?.run {

                    val errorMessage = e.message
                    val context = getContext()!!

                    // The dialog shows the exception's message, which can be null for some
                    // exceptions.
                    AlertDialog.Builder(context).apply {
                        setMessage(errorMessage)
                        setPositiveButton(context.getString(StringRes2.ok), null)
                        setCancelable(false)
                    }.show()
                }
            }
        }
    }
}
