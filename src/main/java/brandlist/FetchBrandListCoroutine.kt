/*
 * Fetches grouped brands from the view model's repository and stores them flattened in brandList,
 * sending any thrown error to ErrorHandler when logErrors is set.
 */
package brandlist

import app.rx.ErrorHandler
import productbrand.category.ui.LoadingStatus
import kotlinx.coroutines.CoroutineScope

// Body of the coroutine that loads the brand list into the view model.
internal class FetchBrandListCoroutine(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val viewModel: BrandListViewModel
) {
    suspend operator fun invoke() {
        try {
            val flattenBrand = viewModel.repo.fetchBrandList()
            viewModel.brandList.value = flattenBrand.flatten()
        } catch (e: Throwable) {
            if (logErrors) ErrorHandler.handleError(e)
        } finally {
            // This runs after success and failure alike, so uiState always ends as Loading.
            viewModel.uiState.value = LoadingStatus.Loading
        }
    }
}
