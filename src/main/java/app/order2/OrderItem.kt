/*
 * Declares the order type string and resource id that each implementing order item exposes.
 */
package app.order2

interface OrderItem {
    val orderType: String
    val resourceId: Int
}
