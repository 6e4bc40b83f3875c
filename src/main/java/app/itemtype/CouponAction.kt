/*
 * Lists three coupon actions: collect, use, or no action.
 */
package app.itemtype

enum class CouponAction {
    Collect, Use, NoAction
}
