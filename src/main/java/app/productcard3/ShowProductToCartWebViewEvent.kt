/*
 * shareEvents payload that identifies a sale page by its id and code.
 */
package app.productcard3

data class ShowProductToCartWebViewEvent(val salePageId: String, val salePageCode: String)
