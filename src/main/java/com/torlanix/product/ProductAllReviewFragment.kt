/*
 * Extends the web view fragment to list all reviews. In onCreate it sets a localized title from
 * string resources and pushes that title to the action bar.
 */
package com.torlanix.product

import android.os.Bundle
import app.promotion.StringRes2
import com.torlanix.web.WebViewWithControlsFragment

class ProductAllReviewFragment : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customTitle = requireContext().getString(StringRes2.product_salepage_review_all_review_list_title)
        setActionBarTitle(customTitle!!)
    }
}
