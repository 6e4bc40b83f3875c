/*
 * Places the store address 4dp under the title and 12dp after the icon. Its width stretches
 * between the start anchor and an end anchor chosen from storeInfo.isEnable.
 */
package app.coupon.storechoose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class DescriptionConstraints(
    private val titleRef: ConstrainedLayoutReference,
    private val iconRef: ConstrainedLayoutReference,
    private val storeInfo: CouponStoreInfo,
    private val checkboxRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit  {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(titleRef.bottom, 4.dp)
            start.linkTo(iconRef.end, 12.dp)
            // This is the only bottom link among the text children, so it sets the row's 12dp
            // bottom margin.
            bottom.linkTo(parent.bottom, 12.dp)
            if(storeInfo.isEnable) end.linkTo(checkboxRef.start, 12.dp)
            else end.linkTo(parent.end, 12.dp)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }

}
