/*
 * Builds a coupon card in Compose: a ticket body, then a dashed divider and a stub row below it,
 * plus an optional hot tag with a small triangle at the top-left corner. CouponCard places all of
 * these in one ConstraintLayout. It forwards ticket taps and stub button actions to the caller's
 * callbacks, keyed by the stub's coupon id and slave id. DashDivider and TriangleShape draw on a
 * Canvas and convert their Dp arguments to pixels at draw time.
 */
package coupon.ticket

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.resource.ids.R
import app.compose.common.noIndicationClickable
import coupon.view.CouponButtonAction
import coupon.view.CouponComposeTicketInfo
import coupon.view.CouponComposeTicketStubInfo

@Composable
internal fun CouponCard(
    modifier: Modifier = Modifier,
    couponTicketInfo: CouponComposeTicketInfo,
    stubInfo: CouponComposeTicketStubInfo,
    clockState: ClockState? = null,
    onButtonClick: (id: Long, slaveId: Long, action: CouponButtonAction) -> Unit = { _, _, _ -> },
    onTicketClick: (id: Long, slaveId: Long) -> Unit = { _, _ -> },
) {
    ConstraintLayout(modifier = modifier) {
        val (hotCover, thumbnailIV) = createRefs()
        val (ticket, divideLine, button) = createRefs()

        CouponTicket(
            modifier = Modifier
                .constrainAs(ticket) {
                    top.linkTo(parent.top, 1.dp)
                    // The 5dp start inset equals the triangle's width, so the triangle under the
                    // hot tag fills the strip left of the ticket. The 1dp top inset lets the tag
                    // start just above the ticket.
                    start.linkTo(parent.start, 5.dp)
                    end.linkTo(parent.end)
                    height = Dimension.wrapContent
                    width = Dimension.fillToConstraints
                }
                .noIndicationClickable(true) {
                    // Tapping the ticket reports the ids from stubInfo, not from couponTicketInfo,
                    // so both callbacks identify the coupon the same way.
                    onTicketClick(stubInfo.couponId, stubInfo.couponSlaveId)
                },
            data = couponTicketInfo,
        )
        DashDivider(
            modifier = Modifier.constrainAs(divideLine) {
                // The divider and the stub both hang from ticket.bottom, so they overlap. The
                // divider has zero height and is inset 7dp on each side, so it draws across the
                // top edge of the stub.
                top.linkTo(ticket.bottom)
                start.linkTo(ticket.start, 7.dp)
                end.linkTo(ticket.end, 7.dp)
                width = Dimension.fillToConstraints
            },
            color = colorResource(R.color.cms_color_black_865),
            strokeWidth = 1.dp,
            dashLength = 4.dp,
            gapLength = 4.dp
        )
        ShowTicket(
            modifier = Modifier
                .constrainAs(button) {
                    top.linkTo(ticket.bottom)
                    start.linkTo(ticket.start)
                    end.linkTo(ticket.end)
                    width = Dimension.fillToConstraints
                },
            data = stubInfo, clock = clockState,
            callback = onButtonClick
        )

        // The tag and the triangle are composed only for hot coupons. They are declared after the
        // ticket, so they are drawn on top of it.
        if (couponTicketInfo.isHot) {
            Card(
                modifier = Modifier.constrainAs(hotCover) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                backgroundColor = Color(android.graphics.Color.parseColor("#FFB800")),
                shape = RoundedCornerShape(
                    topStart = 5.dp,
                    topEnd = 5.dp,
                    bottomEnd = 5.dp,
                    bottomStart = 0.dp
                ),
                content = CouponCardComposables.hotTagComposable
            )
            TriangleShape(
                modifier = Modifier.constrainAs(thumbnailIV) {
                    top.linkTo(hotCover.bottom)
                    start.linkTo(hotCover.start)
                }, width = 5.dp, height = 4.dp, color = Color(
                    android.graphics.Color.parseColor("#FFD66D")
                )
            )
        }
    }
}

@Composable
fun DashDivider(
    modifier: Modifier = Modifier, color: Color, strokeWidth: Dp, dashLength: Dp, gapLength: Dp
) {
    Canvas(modifier = modifier
        .fillMaxWidth()
        .height(0.dp), onDraw = {
        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = strokeWidth.toPx(),
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength.toPx(), gapLength.toPx()), 0f)
        )
    })
}

@Composable
fun TriangleShape(
    modifier: Modifier = Modifier, color: Color, width: Dp, height: Dp
) {
    Canvas(modifier = modifier.size(width, height), onDraw = {
        val path = Path().apply {
            // The vertices are (0,0), (width,0) and (width,height), giving a right angle at the
            // top-right corner. For 5dp by 4dp, the slanted edge runs from the top-left to the
            // bottom-right.
            moveTo(0f, 0f)
            lineTo(width.toPx(), 0f)
            lineTo(width.toPx(), height.toPx())
            close()
        }
        drawPath(path, color)
    })
}
