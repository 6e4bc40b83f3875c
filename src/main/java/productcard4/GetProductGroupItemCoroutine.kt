package productcard4

import app.rx.ErrorHandler
import app.productcard2.AddToCartUiState

/**
 * Fetches the sale page item and publishes it; when none is returned or the fetch fails,
 * the repository's error message is posted instead.
 */
internal suspend fun ProductCardViewModel.getProductGroupItem(salePageId: Int, shopCategoryId: Int) {
    // A null item and a thrown failure both end in the same repository error message, keyed by
    // salePageId.
    kotlin.runCatching {
        val productCard = this.repository.getProductInfoWithoutSalePageGroup(salePageId, shopCategoryId)
        if (productCard != null) {
            this.productCards.updateValue(salePageId, productCard)
        } else {
            this.eventChannel.updateValue(salePageId, AddToCartUiState.ShowMessage(message = this.repository.getDataErrorMessage()))
        }
    }.onFailure {
        // The failure is reported to ErrorHandler before the message is posted, so the user still
        // sees a message after the report.
        ErrorHandler.handleError(it)
        this.eventChannel.updateValue(salePageId, AddToCartUiState.ShowMessage(message = this.repository.getDataErrorMessage()))
    }
}
