/*
 * Draws a tappable member summary row with an optional round avatar, a text column, and a card
 * image at the right end. Tapping the row navigates through ContentRedirectRoutes, using the
 * context captured during composition. The avatar uses the image URL if there is one, otherwise
 * the name's first letter, otherwise an icon glyph. The middle column shows the name with a level
 * badge above a line of yearly consumption and limit, built from PriceFormatHelper output; a null
 * amount shows as a dash or is left out.
 */
package cms.membercard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.router.routes.ContentRedirectRoutes
import app.resource.ids.ColorRes
import app.resource.ids.StringRes
import member.MemberStringRes
import app.image.StringUtils
import app.compose.common.ComposeCmsColor
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.price.PriceFormatHelper
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.math.BigDecimal

@Composable
fun MemberInfo(
    modifier: Modifier = Modifier,
    avatarUrl: String,
    name: String,
    level: String,
    showAvatar: Boolean,
    consumption: BigDecimal?,
    yearlyLimit: BigDecimal?,
    defaultCardUrl: String,
) {
    // The context is read during composition so the click lambda and the image request can use it
    // later, outside a composable scope.
    val context = LocalContext.current
    val cmsColor = ComposeCmsColor.current
    // The click modifier sits on the Row itself, so taps on the padding, and on children that do
    // not handle clicks themselves, start the navigation.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = ColorRes.cms_color_black_200))
            .padding(16.dp)
            .noIndicationClickable(true) {
                // Opens the member zone page
                ContentRedirectRoutes
                    .createRoute("com.torlanix.base.router.args.BrivaNorFragmentEntryV3", null, 6)
                    .navigate(context, null)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // When showAvatar is false, nothing is drawn here, not even the 8 dp end padding, so the
        // text column starts at the row's own padding.
        if (showAvatar) {
            // Only an exactly empty URL gets the placeholder circle; a URL of only spaces still
            // goes to AsyncImage.
            if (avatarUrl.isEmpty()) {
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(52.dp)
                        .background(cmsColor.primaryColor, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Calling name.first() below needs this check, because first() throws on an
                    // empty string; an empty name shows the icon-font glyph instead.
                    if (name.isEmpty()) {
                        Text(
                            text = stringResource(
                                id = StringRes.ico_user_fill
                            ),
                            color = cmsColor.whiteColor,
                            fontSize = dpToSp(dp = 18.dp),
                            fontFamily = iconFontFamily(),
                            textAlign = TextAlign.Center,
                        )
                    } else {
                        // First letter of the name stands in for the avatar
                        Text(
                            text = name.first().toString(),
                            color = cmsColor.whiteColor,
                            fontSize = dpToSp(dp = 18.dp),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            } else {
                // The URL is passed through StringUtils.ensureHttps before loading. The image
                // keeps the placeholder's 52 dp size and 8 dp end padding, so the text column does
                // not move between the two cases. Crop fills the clipped circle without
                // letterboxing.
                AsyncImage(
                    model = ImageRequest
                        .Builder(context)
                        .data(
                            StringUtils.ensureHttps(avatarUrl),
                        )
                        .build(),
                    contentDescription = "Photo",
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(52.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // weight(1f, true) gives this column all the width left after the avatar and the fixed 72
        // dp card, so long text is squeezed instead of pushing the card out. The 52 dp height
        // matches the avatar, and the column is centred against it.
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f, true)
                .height(52.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (name.isEmpty()) {
                        // An empty name shows a greeting string in place of the name.
                        stringResource(id = MemberStringRes.brivanor_hello_welcom)
                    } else {
                        name
                    },
                    color = colorResource(id = ColorRes.cms_text_default_color),
                    fontSize = dpToSp(dp = 14.dp),
                    fontWeight = FontWeight.Bold
                )
                // This spacer is added even when there is no level badge, which leaves a 4 dp gap
                // after the name.
                Spacer(modifier = Modifier.width(4.dp))
                if (level.isNotEmpty()) {
                    Text(
                        text = level,
                        modifier = Modifier
                            .background(
                                cmsColor.primaryColor,
                                shape = RoundedCornerShape(11.dp)
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = dpToSp(dp = 10.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The result is the label, then a bold space and the consumption amount, then a plain
            // " / " and the limit. When both amounts are null, the text is the label followed by a
            // bold " -".
            val yearlyConsumption = buildAnnotatedString {
                append(stringResource(MemberStringRes.member_card_yearly_accumulative_consumption))
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(" ")
                    append(
                        if (consumption != null) {
                            // apply returns the formatter itself, so the useMinusPrefix flag set
                            // here is in place when toString runs.
                            PriceFormatHelper.createPriceFormat(consumption).apply {
                                useMinusPrefix = true
                            }.toString() ?: "-"
                        } else {
                            "-"
                        }
                    )
                }
                // The limit is outside withStyle, so it is not bold, and it is formatted without
                // useMinusPrefix. When yearlyLimit is null, both the separator and the amount are
                // left out.
                yearlyLimit?.let {
                    append(" / ")
                    append(PriceFormatHelper.createPriceFormat(it).toString())
                }
            }
            Text(
                text = yearlyConsumption,
                color = colorResource(id = ColorRes.cms_color_black),
                fontSize = dpToSp(dp = 11.dp)
            )
        }
        // The card image has a fixed 72 by 44 dp size, so only the text column gives up width on
        // narrow screens.
        DefaultCardView(
            cardUrl = defaultCardUrl,
            modifier = Modifier
                .padding(start = 8.dp)
                .width(72.dp)
                .height(
                    44.dp
                )
        )
    }
}
