/*
 * Publishes the ids of the back-in-stock subscriptions for a sale page to the view model's
 * backInStockSkus.
 */
package com.torlanix.product

import app.rx.ErrorHandler

internal suspend fun subscribeBackInStockAlert(
    reportErrors: Boolean,
    viewModel: ProductPageViewModel,
    productId: String,
    storeId: String,
) {
    try {
        // Null entries and null ids are skipped, and a failure leaves the old value in place.
        viewModel.backInStockSkus.value =
            viewModel.repo.queryBackInStockSubscribedBySalePageId(productId, storeId)
                .mapNotNull { it?.id }
    } catch (e: Throwable) {
        if (reportErrors) {
            ErrorHandler.handleError(e)
        }
    }
}
