/*
 * Builds a product view's accessibility description by formatting the product name into a string
 * resource template.
 */
package com.torlanix.utils

import android.view.View
import app.resource.ids.StringRes

object ProductContentDescriptions {

    @JvmField
    var enabled = false

    /**
     * Sets the view's content description from the product name.
     */
    @JvmStatic
    fun setProductContentDescription(view: View, productName: String?) {
        val cms = view.context.getString(StringRes.content_des_cms_product_prefix)
        // A null name is formatted as the text null.
        view.contentDescription = String.format(cms, productName.toString())
    }
}
