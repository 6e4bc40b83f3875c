/*
 * Holder with no behaviour of its own, wrapping whatever view it is given.
 */
package coupon.ui.holder2

import android.view.View

internal class CouponPlaceholderViewHolder(
    view: View,
) : CouponBaseViewHolder(view)
