/*
 * Reads a product card entity's title as an untyped value.
 */
package app.productcard3

object TitleSelector : Function1<ProductCardEntity, Any?> {
    override fun invoke(entity: ProductCardEntity): Any? = entity.title
}
