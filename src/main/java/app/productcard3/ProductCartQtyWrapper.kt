/*
 * Holds a product's cart quantity; the no-argument constructor starts it at zero.
 */
package app.productcard3

data class ProductCartQtyWrapper(val productCartQty: Int) {

    constructor() : this(0)
}
