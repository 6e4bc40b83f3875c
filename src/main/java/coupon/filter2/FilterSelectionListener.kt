/*
 * Single-method callback receiving a SelectedCouponFilter; as a fun interface it can be given as a
 * lambda.
 */
package coupon.filter2

fun interface FilterSelectionListener {

    fun accept(selected: SelectedCouponFilter)
}
