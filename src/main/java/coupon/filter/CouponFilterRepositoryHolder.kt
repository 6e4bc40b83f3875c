/*
 * Holds a CouponContext built from the given Android Context.
 */
package coupon.filter

import android.content.Context
import app.coupon6.CouponContext

class CouponFilterRepositoryHolder(context: Context) {
    val repository = CouponContext(context)
}
