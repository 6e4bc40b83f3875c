/*
 * Draws the bottom strip of a member card in Compose as two equal-width columns: stored value with
 * an add icon on the left, loyalty points on the right. Both columns take their color from the CMS
 * preference "textColor". Captions use that color at 80% alpha and values use it fully opaque. The
 * left column passes showPrice to noIndicationClickable and forwards taps to onClick. The right
 * column's tap opens the loyalty-points route only when isMember is true.
 */
package cms.membercard

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.routing.RouteMetaFactory
import app.price.PointPriceFormatter
import app.price.PriceFormatHelper
import app.localization.LocaleCurrencyHelper
import app.settings.LanguageSettings
import app.promotion.StringRes2
import com.torlanix.base.config.CmsConfig
import iconres.IconStrings
import java.math.BigDecimal

object MemberCardBottomView {
    @Composable
    fun Content(
        modifier: Modifier = Modifier,
        points: BigDecimal?,
        rate: BigDecimal?,
        price: BigDecimal?,
        showRate: Boolean,
        isMember: Boolean,
        showPrice: Boolean,
        onClick: () -> Unit = EmptyAction.INSTANCE
    ) {
        val context = LocalContext.current
        // A missing preference falls back to white. A stored string that AndroidColor.parseColor
        // cannot read makes it throw, which fails this composition.
        val textColorString = CmsConfig.getInstance().preferences.getString("textColor", null) ?: "#ffffff"
        // copy(0.8f) sets the alpha, giving the dimmer caption color. textColor2 below is the same
        // color at full opacity for the values.
        val textColor1 = Color(AndroidColor.parseColor(textColorString)).copy(0.8f)
        val languageSettings = LanguageSettings(context)
        // Only an exact "zh" match counts. That flag picks the ten-thousand unit string and is
        // passed to PointPriceFormatter.formatPoints below.
        val isZh = with(LocaleCurrencyHelper) { languageSettings.getLanguageCode() } == "zh"
        val textColor2 = Color(AndroidColor.parseColor(textColorString))

        Row(
            modifier = modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f).noIndicationClickable(showPrice) {
                    onClick()
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(StringRes2.member_card_stored_value),
                    color = textColor1,
                    fontSize = dpToSp(10.dp)
                )
                Spacer(modifier = Modifier.height(2.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both conditions must hold to show a formatted price. A hidden price or a
                    // null price renders as "-".
                    val priceText = if (showPrice && price != null) {
                        // useMinusPrefix is set on the formatter before toString so the flag
                        // shapes the resulting text. The rate value below uses the same pattern.
                        PriceFormatHelper.createPriceFormat(price).apply {
                            useMinusPrefix = true
                        }.toString()
                    } else {
                        "-"
                    }
                    Text(
                        text = priceText,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = textColor2,
                        fontSize = dpToSp(18.dp),
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The add icon is a glyph from the icon font rendered as text. Turning off
                    // font padding here and on the price keeps the two vertically aligned.
                    Text(
                        text = stringResource(IconStrings.ico_add_circle),
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = textColor2,
                        fontSize = dpToSp(18.dp),
                        fontFamily = iconFontFamily(),
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }

            Column(
                modifier = Modifier.weight(1f).noIndicationClickable(true) {
                    if (isMember) {
                        RouteMetaFactory.memberLoyaltyPointRoute().navigate(context, null)
                    }
                },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(StringRes2.member_card_point),
                    color = textColor1,
                    fontSize = dpToSp(10.dp)
                )
                Spacer(modifier = Modifier.height(2.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    val annotatedText = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = dpToSp(18.dp),
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // Shows "-" for non-members, for null points, or when formatPoints
                            // returns null. points.toInt() drops any fraction, so 1234.9 is
                            // formatted as 1234.
                            append(
                                if (!isMember || points == null) "-" else PointPriceFormatter.formatPoints(
                                    points.toInt(),
                                    isZh
                                ) ?: "-"
                            )
                        }
                        // The smaller 10dp suffix span is built only when a real point value was
                        // shown. As a result, the rate never appears for non-members or null
                        // points, even if showRate is true.
                        if (isMember && points != null) {
                            withStyle(
                                SpanStyle(
                                    fontSize = dpToSp(10.dp)
                                )
                            ) {
                                // The check uses the truncated integer. For example, 2,500,000
                                // gets a unit suffix and 999,999 gets none. The suffix text is the
                                // ten-thousand or million string depending on isZh.
                                if (points.toInt() >= 1_000_000) {
                                    val unit = if (isZh) {
                                        stringResource(StringRes2.member_card_point_unit_ten_thousand)
                                    } else {
                                        stringResource(StringRes2.member_card_point_unit_million)
                                    }
                                    append(" $unit")
                                }
                                // When showRate is true, the rate follows a " / " separator. A
                                // null rate still shows the separator followed by "-".
                                if (showRate) {
                                    append(" / ")
                                    append(
                                        if (rate == null) "-" else PriceFormatHelper.createPriceFormat(rate).apply {
                                            useMinusPrefix = true
                                        }.toString()
                                    )
                                }
                            }
                        }
                    }
                    // No fontSize is passed here because sizes come from the spans in
                    // annotatedText. Only color and font padding are set at the Text level.
                    Text(
                        text = annotatedText,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = textColor2,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
            }
        }
    }

    /**
     * A no-op function object used as the default onClick. One shared INSTANCE serves every caller
     * that omits the argument.
     */
    private class EmptyAction : () -> Unit {
        override fun invoke() {}

        companion object {
            val INSTANCE = EmptyAction()
        }
    }
}
