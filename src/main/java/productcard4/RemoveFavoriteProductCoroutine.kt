package productcard4

import app.productcard2.AddToCartUiState
import app.rx.ErrorHandler
import app.promotion.StringRes2

/**
 * Removes a sale page from the favorites, refreshes its card and posts a confirmation,
 * or the repository's error message on failure.
 */
internal suspend fun ProductCardViewModel.removeFavoriteProduct(salePageId: Int) {
    // The card refresh runs only after removeFavorite returns; if either throws, the confirmation
    // toast is never posted.
    kotlin.runCatching {
        this.repository.removeFavoriteProduct(productId = salePageId)
        this.updateProductCard(salePageId)
        // The confirmation text is read through the repository's context, so it follows whatever
        // locale that context carries.
        val message = this.repository.context.getString(StringRes2.toast_favorite_cancel)
        this.eventChannel.updateValue(salePageId, AddToCartUiState.ShowMessage(message = message))
    }.onFailure {
        ErrorHandler.handleError(it)
        this.eventChannel.updateValue(salePageId, AddToCartUiState.ShowMessage(message = this.repository.getDataErrorMessage()))
    }
}
