package productbrand.category.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import productbrand.BrandTelreMexViewModel
import productbrand.LoadMoreSalePageCoroutine

/**
 * Asks for more sale pages only while fewer than the minimum are loaded.
 */
class LoadMoreIfNeeded(private val viewModel: BrandTelreMexViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.let {
            // Keep loading while fewer sale pages than the minimum are shown and the page is not empty.
            if (it.productCards.value.size < (it.selectedIndex.value ?: 0) && it.loadState.value != LoadingStatus.Empty) {
                // Each call may start another coroutine; repeated calls before salePages grows can
                // overlap.
                it.viewModelScope.launch { LoadMoreSalePageCoroutine(it, false)() }
            }
        }
    }
}
