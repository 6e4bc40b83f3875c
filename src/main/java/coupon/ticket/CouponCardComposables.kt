/*
 * Holds one reusable composable lambda that shows the coupon_ticket_hot_tag string as small white
 * text, padded 6 dp on the left and right.
 */
package coupon.ticket

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes2

object CouponCardComposables {

    /**
     * This is kept as a property, not a function, so callers can pass this single lambda instance
     * around; the string and color are looked up each time it composes.
     */
    val hotTagComposable: @Composable () -> Unit = {

        Text(
            modifier = Modifier.padding(horizontal = 6.dp),
            text = stringResource(id = CouponStrings.coupon_ticket_hot_tag),
            color = colorResource(id = ColorRes2.cms_color_white),
            fontSize = 12.dp.dpToSp()
        )
    }
}
