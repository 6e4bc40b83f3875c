/*
 * Constraint block that pins an element's bottom edge to the parent's bottom edge.
 */
package app.coupon.storechoose

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomConstraints : (ConstrainScope) -> Unit  {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
        }
    }
}
