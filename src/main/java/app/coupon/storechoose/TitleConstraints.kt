/*
 * Places the store name 12dp below the row top and 12dp after the icon. It stretches to the
 * checkbox start when the store is enabled, otherwise to 12dp before the parent end.
 */
package app.coupon.storechoose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TitleConstraints(
    private val iconRef: ConstrainedLayoutReference,
    private val storeInfo: CouponStoreInfo,
    private val checkboxRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit  {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, 12.dp)
            start.linkTo(iconRef.end, 12.dp)
            if(storeInfo.isEnable) end.linkTo(checkboxRef.start, 12.dp)
            else end.linkTo(parent.end, 12.dp)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }

}
