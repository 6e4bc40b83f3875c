/*
 * Joins a product's SKU title and text into one display line.
 */
package app.productcard3

object TitleSubtitleFormatter : (ProductCardEntity) -> String {
    override fun invoke(product: ProductCardEntity): String {
        val title = product.skuTitle
        val text = product.skuText
        // For example, title "Color" and text "Red" give "Color : Red", while an empty title gives
        // just "Red".
        return if (title.isNotEmpty()) "$title : $text" else text
    }
}
