/*
 * Holds three optional strings: a view type and a GA category and action.
 */
package app.product.sku

data class AddToCartAnalyticsInfo(
    val viewType: String?,
    val gaCategory: String?,
    val gaAction: String?,
)
