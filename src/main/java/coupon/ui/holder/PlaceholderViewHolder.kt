/*
 * Holder for a plain view that has no bound data or callbacks.
 */
package coupon.ui.holder

import android.view.View

class PlaceholderViewHolder(placeholderView: View) : BaseViewHolder(placeholderView)
