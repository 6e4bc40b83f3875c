/*
 * Renders a coupon's ticket stub as a rounded card. The left side shows either a countdown or a
 * formatted end date, and the right side shows the coupon's action buttons. ShowTicket chooses
 * between countdown and date and picks a matching colour. It then hands the formatted value to
 * buildStatusText, which wraps it in a string resource chosen by the coupon's date text type.
 * Button taps report the coupon id, slave coupon id and the button's action through the callback.
 */
package coupon.ticket

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.compose.common.SecondBtn
import app.compose.common.dpToSp
import app.compose.common.primaryBtn
import app.countdown.CountdownFormatter
import app.datetime.DateFormats
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import app.coupon4.CouponStrings
import coupon.view.CouponButtonAction
import coupon.view.CouponButtonStyle
import coupon.view.CouponComposeTicketStubInfo
import coupon.view.CouponDateTextType
import java.util.Date

/**
 * The callback defaults to a lambda that ignores its arguments, so callers that omit it get
 * buttons whose taps have no effect.
 */
@Composable
internal fun ShowTicket(
    modifier: Modifier = Modifier,
    data: CouponComposeTicketStubInfo,
    clock: ClockState? = null,
    callback: (
        couponId: Long,
        slaveCouponId: Long,
        boundModuleID: CouponButtonAction,
    ) -> Unit = { _, _, _ -> }
) {
    //倒计时
    val context = LocalContext.current
    val formatter = CountdownFormatter
    // This is null when no clock is passed, and the countdown below is then formatted against 0L
    // instead of a clock value.
    val timeMillis = clock?.timeMillis
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        backgroundColor = Color(android.graphics.Color.parseColor("#FCFCFC"))
    ) {
        // The countdown needs all three conditions below. For example, a coupon with
        // doNotCountDown set shows its plain date even when DateFormats.isWithinDays(1, timeLong)
        // would accept its time.
        val dateTime = data.dateTime
        //允许倒计时且时间满足条件时才显示倒计时
        val isNeedCountdown =
            !data.doNotCountDown && dateTime.timeLong != null && DateFormats.isWithinDays(1, dateTime.timeLong)
        Row(
            modifier = Modifier.padding(
                horizontal = 10.dp, vertical = 8.dp
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // Red marks the countdown state, and the muted black_20 colour is used when the date
            // is shown instead.
            val color = if (isNeedCountdown) {
                colorResource(ColorRes.cms_color_regularRed)
            } else {
                colorResource(ColorRes.cms_color_black_20)
            }

            // Both branches feed the same buildStatusText call, and the isCountdown flag passed
            // last decides whether a countdown template or an end-time template wraps the value.
            val text = if (isNeedCountdown) {
                // The remaining-time text is derived from the coupon's end time and the clock's
                // current millisecond value.
                val countdown = formatter.formatCountdown(
                    dateTime.timeLong,
                    timeMillis?.value ?: 0L
                )
                buildStatusText(context, countdown, dateTime.textType, true)
            } else {
                // Otherwise the end time is rendered as a date using the localized yyyy-mm-dd
                // pattern resource.
                val date = DateFormats.formatDate(
                    Date(dateTime.timeLong).time,
                    context.getString(StringRes.date_format_yyyy_mm_dd)
                )
                buildStatusText(context, date, dateTime.textType, false)
            }
            Text(
                text = text,
                modifier = Modifier.padding(
                    horizontal = 0.dp, vertical = 5.dp
                ),
                color = color,
                fontSize = dpToSp(12.dp),
            )
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,

                ) {
                // Buttons are drawn in list order. Styles other than the three
                // handled below draw nothing.
                data.buttons.forEach {
                    when (it.type) {
                        CouponButtonStyle.Primary -> {
                            primaryBtn(
                                Modifier.padding(horizontal = 4.dp),
                                Modifier.padding(horizontal = 4.dp),
                                it.text,
                                dpToSp(14.dp),
                            ) {
                                // Each tap reports the ticket's two ids together with this
                                // button's own action, so a single callback can tell every button
                                // apart.
                                callback(
                                    data.couponId, data.couponSlaveId, it.action
                                )
                            }
                        }

                        CouponButtonStyle.Secondary -> {
                            SecondBtn(
                                Modifier.padding(horizontal = 4.dp),
                                Modifier.padding(horizontal = 4.dp),
                                it.text,
                                dpToSp(14.dp),
                            ) {
                                callback(
                                    data.couponId, data.couponSlaveId, it.action
                                )
                            }
                        }

                        // This is drawn with the primary button composable, but with white text, a
                        // grey fill and false as the final argument. No click lambda is supplied,
                        // so this style never reaches callback.
                        CouponButtonStyle.Disable -> {
                            primaryBtn(
                                Modifier.padding(horizontal = 4.dp),
                                Modifier.padding(horizontal = 4.dp),
                                it.text,
                                dpToSp(14.dp),
                                colorResource(ColorRes.cms_color_white),
                                null,
                                Color(android.graphics.Color.parseColor("#D8D8D8")),
                                false,
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Wraps an already formatted countdown or date in the template for the coupon's date text type.
 * Take and Use switch templates on isCountdown, while Exchange always uses the redemption
 * countdown template whatever isCountdown says. A null type or any other type yields an empty
 * result.
 */
fun buildStatusText(
    context: Context,
    countdownText: String,
    textType: CouponDateTextType?,
    isCountdown: Boolean
): String {
    return when (textType) {
        CouponDateTextType.Take -> {
            if (isCountdown) {
                // getString with a format argument substitutes countdownText into the resource,
                // and the end-time branches reach the same kind of result through String.format.
                context.getString(
                    CouponStrings.coupon_countdown,
                    countdownText
                )
            } else {
                String.format(
                    context.getString(CouponStrings.coupon_list_item_take_end_time),
                    countdownText
                )
            }
        }

        CouponDateTextType.Use -> {
            if (isCountdown) {
                context.getString(
                    CouponStrings.coupon_countdown, countdownText
                )
            } else {
                String.format(
                    context.getString(CouponStrings.coupon_list_item_use_end_time), countdownText
                )
            }
        }

        CouponDateTextType.Exchange -> {
            String.format(
                context.getString(CouponStrings.coupon_redemption_countdown),
                countdownText
            )
        }

        else -> ""
    }
}
