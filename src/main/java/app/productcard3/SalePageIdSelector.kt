/*
 * Reads a product card entity's salePageId as an untyped value.
 */
package app.productcard3

object SalePageIdSelector : Function1<ProductCardEntity, Any?> {
    override fun invoke(entity: ProductCardEntity): Any? = entity.salePageId
}
