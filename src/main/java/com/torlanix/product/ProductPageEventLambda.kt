/*
 * Forwards a sale page info error's display code to the activity's error-code handling.
 */
package com.torlanix.product

class ProductPageEventLambda(private val activity: ProductPageActivity) : (OnSalePageInfoError) -> Unit {
    override fun invoke(e: OnSalePageInfoError) {
        activity.handleErrorCode(e.errorDisplayCode)
    }
}
