package com.torlanix.productbrand.category

/**
 * Adapts the activity's menu handler (the drawer activity's navigation page) to a plain function
 * for the compose page.
 */
class HandleClickMenuItemFunction(private val activity: BrandTelreMexActivity) : () -> Unit {
    override fun invoke() {
        activity.openNavigationPage()
    }
}
