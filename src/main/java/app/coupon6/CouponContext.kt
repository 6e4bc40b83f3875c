/*
 * Holds an Android Context and exposes it as a read-only property.
 */
package app.coupon6

import android.content.Context

class CouponContext(val context: Context)
