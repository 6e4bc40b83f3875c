/*
 * Contract for list rows: an integer view type for the adapter and the data the row shows.
 */
package app.coupon.product

interface ListItem<T> {
    val viewType: Int
    fun getItemData(): T
}
