/*
 * Closed set of actions for a SKU flow. The objects carry no data, while the classes carry the
 * titles, ids, flags or message each action needs.
 */
package product.sku

sealed class SkuAction {
    object Reset : SkuAction()
    class SalePageSku(val salePageTitle: String, val salePageId: String, val skuId: String, val skuTitle: String?) : SkuAction()
    object Clear : SkuAction()
    object Retry : SkuAction()
    class SkuTitle(val skuTitle: String) : SkuAction()
    class FavoriteChanged(val favorite: Boolean) : SkuAction()
    class SubscribedChanged(val subscribed: Boolean) : SkuAction()
    class ShowMessage(val msg: String) : SkuAction()
    object Dismiss : SkuAction()
}
