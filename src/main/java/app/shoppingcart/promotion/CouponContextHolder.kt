/*
 * Holds one Android Context as a read-only property.
 */
package app.shoppingcart.promotion

import android.content.Context

internal class CouponContextHolder(val context: Context)
