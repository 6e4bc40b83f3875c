// Stand-in for com.stripe.android.paymentsheet.ui.PrimaryButton (Stripe Android, not served): only the
// view type the app names.
package com.stripe.android.paymentsheet.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    // Shrunk state of the button (b_2 in the SDK): holds the click callback b that a click runs.
    class b_2(@JvmField val b: () -> Unit)
}
