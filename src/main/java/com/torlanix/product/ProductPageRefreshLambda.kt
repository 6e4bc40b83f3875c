/*
 * Callback that asks the held activity to refresh its sold-out status.
 */
package com.torlanix.product

class ProductPageRefreshLambda(
    private val activity: ProductPageActivity,
) : () -> Unit {
    override fun invoke() {
        activity.refreshSoldOutStatus()
    }
}
