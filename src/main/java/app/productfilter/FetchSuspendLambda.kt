/*
 * Runs as a coroutine body that posts the data source's selected tags to the view model's list. A
 * null data source, or a result that is not a list, posts an empty list.
 */
package app.productfilter

import app.rx.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import tagfilter.TagGroup

/**
 * 載入篩選資料並發布到列表；失敗時視設定回報錯誤，最後結束載入狀態
 */
class FetchSuspendLambda(
    private val showError: Boolean,
    private val viewModel: ProductFilterViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val liveData = viewModel.wrapperList
            @Suppress("UNCHECKED_CAST")
            val list2 = (viewModel.dataSource?.getSelectedTags() as? List<TagGroup>) ?: emptyList()
            liveData.postValue(list2)
        } catch (e: Throwable) {
            if (showError) {
                ErrorHandler.handleError(e)
            }
        } finally {
            // Runs on success and on failure, so the loading flag is cleared even when an error is
            // swallowed.
            viewModel.isLoading.postValue(false)
        }
    }
}
