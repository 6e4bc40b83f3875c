/*
 * Reads a product card entity's brand name for a generic selector.
 */
package app.productcard3

object BrandNameSelector : (ProductCardEntity) -> Any? {
    override fun invoke(product: ProductCardEntity): Any? = product.brandName
}
