package com.torlanix.productbrand.category

class BrandSalePageLoadTrigger(private val activity: BrandTelreMexActivity) : () -> Unit {
    override fun invoke() {
        // load only when nothing has been loaded yet.
        val brandSalePageViewModel = activity.brandSalePageViewModel
        // Acts only when no page value is present yet, so repeated triggers do not reload.
        if (brandSalePageViewModel.navigationEvent.value == null) {
            brandSalePageViewModel.shareBrand(true)
        }
    }

}
