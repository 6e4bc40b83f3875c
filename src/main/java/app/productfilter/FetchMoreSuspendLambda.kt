package app.productfilter

import app.rx.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import tagfilter.TagGroup

/**
 * 依游標載入更多篩選資料並發布到列表；失敗時視設定回報錯誤，最後結束載入狀態
 */
class FetchMoreSuspendLambda(
    private val showError: Boolean,
    private val viewModel: ProductFilterViewModel,
    private val cursor: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val liveData = viewModel.wrapperList
            // Passes the current list, or an empty one when unset, so new results build on what is
            // already shown and choices made in the panel are kept; a null data source publishes
            // nothing.
            val tagGroupWrapperList: List<TagGroup>? = (viewModel.dataSource?.buildSearchParams(cursor, liveData.value ?: emptyList<TagGroup>()) as? List<*>)?.filterIsInstance<TagGroup>()
            tagGroupWrapperList?.let { liveData.postValue(it) }
        } catch (e: Throwable) {
            if (showError) {
                ErrorHandler.handleError(e)
            }
        } finally {
            // Always clears loading, even when the error is swallowed because showError is false.
            viewModel.isLoading.postValue(false)
        }
    }
}
