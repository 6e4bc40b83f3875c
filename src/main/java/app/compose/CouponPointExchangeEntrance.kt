/*
 * Renders one line of text in which a black prompt is followed by a blue call to action, and
 * tapping the blue part opens the point-exchange coupon list through the router. While the
 * annotated string is built, the offset where the blue span starts is saved in remembered state,
 * and the click handler compares the tapped character offset against it.
 */
package app.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes2
import app.router3.RoutingIds
import com.torlanix.nineyirouter.NyRouter

/**
 * Prompt if user can exchange coupon by point.
 * */
@Composable
fun CouponPointExchangeEntrance(modifier: Modifier = Modifier) {

    // Offset of the first blue character. It is set again each time the string is built, so its
    // starting 0 is replaced before any tap.
    var clickableIndex by remember { mutableStateOf(0) }

    // Captured during composition because the onClick lambda is not composable and cannot read
    // LocalContext.
    val context = LocalContext.current

    val text = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = colorResource(id = ColorRes2.cms_color_black),
                fontSize = 13.dp.dpToSp(),
            )
        ) {
            append(stringResource(id = CouponStrings.use_points_to_redeem_coupons_v2))
        }

        // These two spaces come before the recorded offset, so taps on the gap do not navigate.
        append("  ")
        // The current length is the prompt length plus the two spaces. For example, a 10-character
        // prompt gives 12, so offsets 12 and above count as the link.
        clickableIndex = length

        withStyle(
            style = SpanStyle(
                color = colorResource(id = ColorRes2.cms_color_regularBlue),
                fontSize = 13.dp.dpToSp(),
            )
        ) {
            append(stringResource(id = CouponStrings.coupon_list_click_to_redeem_v2))
        }
    }

    ClickableText(
        modifier = modifier,
        text = text,
        onClick = { offset ->
            if (offset >= clickableIndex) {
                // Only offsets at or past clickableIndex reach this call; taps on the prompt or
                // the gap do nothing.
                NyRouter.findRouteByResId(RoutingIds.routingCouponPointExchangeListActivity)
                    .navigate(context, null)
            }
        }
    )
}
