package productbrand.category.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import productbrand.BrandSalePageViewModel
import productbrand.LoadMoreSalePageCoroutine

/**
 * Asks for more sale pages only while fewer than the minimum are loaded.
 */
class LoadMoreIfNeeded(private val viewModel: BrandSalePageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.let {
            // Keep loading while fewer sale pages than the minimum are shown and the page is not empty.
            if (it.salePages.value.size < it.minSalePageCount.value && it.pageState.value != PageState2.Empty) {
                // Each call may start another coroutine; repeated calls before salePages grows can
                // overlap.
                it.viewModelScope.launch(block = LoadMoreSalePageCoroutine(false, null , it))
            }
        }
    }
}
