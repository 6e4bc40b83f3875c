/*
 * Declares an abstract ConstraintLayout base for checkout views that passes all three constructor
 * arguments through unchanged.
 */
package app.shoppingcart.checkout2

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class CheckoutBaseLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr)
