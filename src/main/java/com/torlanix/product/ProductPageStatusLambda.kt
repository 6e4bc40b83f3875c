/*
 * Updates the activity's bottom button state from the current sale page wrapper's status, and does
 * nothing when there is no wrapper.
 */
package com.torlanix.product

import app.payment2.ProductSaleStatus

class ProductPageStatusLambda(private val activity: ProductPageActivity) : (List<*>) -> Unit {
    override fun invoke(s: List<*>) {
        activity.salePageWrapper?.let { wrapper ->
            activity.updateBottomButtonState(ProductSaleStatus.valueOf(wrapper.statusDef))
        }
    }
}
