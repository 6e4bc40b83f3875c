/*
 * Makes the activity's product card view model refresh its cards when invoked.
 */
package com.torlanix.productbrand.category

class RefreshFilterAction(private val activity: BrandTelreMexActivity) : () -> Unit {
    override fun invoke() {
        activity.filterViewModelLazy.value.refreshProductCards()
    }

}
