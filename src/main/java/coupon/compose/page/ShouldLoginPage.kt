/*
 * Shows a login prompt: a top gap, a hint text and a full-width primary button that runs the given
 * callback, stacked from the top and centred horizontally inside the caller's modifier.
 */
package coupon.compose.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.primaryBtn
import app.coupon4.CouponStrings
import app.resource.ids2.ColorIds

/**
 * onLoginClick defaults to the shared no-op, so the button still renders but does nothing when no
 * callback is given.
 */
@Composable
internal fun ShouldLoginPage(
    modifier: Modifier = Modifier,
    onLoginClick: () -> Unit = EmptyAction.EMPTY,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 60 dp gap pushes the hint down from the top edge.
        Spacer(
            modifier = Modifier
                .height(60.dp)
        )
        Text(
            text = stringResource(id = CouponStrings.coupon_no_login_hint),
            color = colorResource(id = ColorIds.cms_color_black_20),
            fontSize = 16.dp.dpToSp()
        )
        // Padding comes before fillMaxWidth, so the button spans the full width minus 16 dp on
        // each side.
        primaryBtn(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            text = stringResource(id = CouponStrings.coupon_login_button),
            onClick = onLoginClick
        )
    }
}
