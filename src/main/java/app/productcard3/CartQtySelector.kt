/*
 * Reads the cart quantity held in a product card entity's quantity wrapper.
 */
package app.productcard3

object CartQtySelector : (ProductCardEntity) -> Any? {
    override fun invoke(product: ProductCardEntity): Any? = product.productCartQtyWrapper.productCartQty
}
