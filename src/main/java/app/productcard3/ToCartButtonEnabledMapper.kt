/*
 * Ignores the product and enables the cart button per cardAttr, or true when it is unset.
 */
package app.productcard3

class ToCartButtonEnabledMapper(val viewModel: SalePageViewModel) : (ProductCardEntity?) -> Boolean {
    override fun invoke(salePage: ProductCardEntity?): Boolean {
        return  viewModel.cardAttr?.isShoppingCartButtonVisible ?: true
    }
}
