/*
 * Draws the empty state of the coupon list as a centred column holding an illustration, a title, a
 * hint and one primary button. The button is the only interactive part and just forwards to
 * onClick. By default that handler is EmptyCallback, so the button does nothing unless a caller
 * passes its own handler.
 */
package coupon.mycoupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.primaryBtn
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources

@Composable
public fun MyCouponEmptyView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = EmptyCallback,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image sits 40dp below the top of the column and is 160dp wide, and Fit keeps its
        // aspect ratio within that width.
        Image(
            painter = painterResource(id = DrawableResources.no_coupon),
            contentDescription = "CouponListEmptyView",
            modifier = Modifier.padding(top = 40.dp).width(160.dp),
            contentScale = ContentScale.Fit
        )
        // Title and hint are stacked with small top gaps of 8dp and then 4dp. They differ in
        // colour and in size, 15 against 14, both converted through dpToSp.
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = CouponStrings.my_coupon_empty_title),
            color = colorResource(id = ColorRes2.cms_color_black),
            fontSize = dpToSp(15.dp),
        )
        Text(
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
            text = stringResource(id = CouponStrings.my_coupon_empty_hint),
            color = colorResource(id = ColorRes2.cms_color_black_20),
            fontSize = dpToSp(14.dp),
        )
        // The 12dp padding surrounds the whole button, while textModifier adds 8dp on each side of
        // its label only.
        primaryBtn(
            modifier = Modifier.padding(12.dp),
            textModifier = Modifier.padding(horizontal = 8.dp),
            text = stringResource(id = CouponStrings.my_coupon_empty_button),
            fontSize = dpToSp(15.dp),
            onClick = onClick,
        )
    }
}
