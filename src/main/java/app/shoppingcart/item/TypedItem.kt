/*
 * Contract for list rows: each one reports an integer row type, which in this package is 1, 2, 4,
 * 5 or 6.
 */
package app.shoppingcart.item

interface TypedItem<T> {
    val type: Int
}
