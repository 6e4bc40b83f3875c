/*
 * Picks a card's image aspect ratio and its list of picture URLs for display.
 */
package app.productcard3

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

class ProductCardEdgeMapper(private val vm: SalePageViewModel) : (ProductCardEntity) -> Pair<CmsProductCardEdge, List<String>> {
    override fun invoke(product: ProductCardEntity): Pair<CmsProductCardEdge, List<String>> {
        // Without card attributes, the ratio defaults to 1.0.
        val imgRatio = vm.cardAttr?.imgRatio ?: CmsProductCardEdge(1.0)
        // An empty multi-picture list falls back to a one-item list holding the single picture
        // URL.
        val picUrls = if (product.multiplePicUrls.isEmpty()) {
            listOf(product.singlePicUrl)
        } else {
            product.multiplePicUrls
        }
        return imgRatio to picUrls
    }
}
