/*
 * Shows the activity's error dialog for a bundle sale page info error, using its display code and
 * the bundle-info error string.
 */
package com.torlanix.product

import startup.ProductStrings

class ProductPageBundleErrorLambda(private val activity: ProductPageActivity) : (OnBundleSalePageInfoError) -> Unit {
    override fun invoke(e: OnBundleSalePageInfoError) {
        e.errorDisplayCode.let {
            activity.showErrorDialog(it, activity.resources.getString(ProductStrings.salepage_bundle_info_error))
        }
    }
}
