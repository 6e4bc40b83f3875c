/*
 * Builds the coupon expiry countdown text as a SpannableStringBuilder. The countdown from
 * beginMillis to endMillis is inserted into a localized format string. The result is passed to
 * SpanTextUtils.appendWithSpans with a ForegroundColorSpan of ColorRes2.cms_color_regularRed.
 */
package app.coupon.tag

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.shoppingcart2.StringResourceIds
import app.resource.ids.ColorRes2
import app.text.SpanTextUtils
import app.countdown.CountdownFormatter

/**
 * Coupon 到期倒數計時格式化工具。
 */
internal object ExpireCountdownFormatter {

    fun formatExpireCountdown(context: Context, beginMillis: Long, endMillis: Long): SpannableStringBuilder {
        val expireTimeFormat = context.getString(
            StringResourceIds.shoppingcart_coupon_selector_expire_time_countdown
        )

        // Kotlin's String.format fills the resource text's placeholder with the countdown string.
        // If the text has no placeholder, the extra argument is ignored and the text comes back
        // unchanged.
        val expireTimeHighlight = expireTimeFormat.format(
            CountdownFormatter.formatCountdown(beginMillis, endMillis)
        )

        val beforeHighlightText = expireTimeHighlight

        val spannableBuilder = SpannableStringBuilder()

        SpanTextUtils.appendWithSpans(
            spannableBuilder,
            beforeHighlightText,
            ForegroundColorSpan(context.getColor(ColorRes2.cms_color_regularRed))
        )

        return spannableBuilder
    }
}
