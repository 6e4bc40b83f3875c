/*
 * Lays out loyalty info entries as clickable tiles that wrap two to a row, each with a bold title
 * above a red left text, an optional black right text and a chevron. The outer composable only
 * copies each BrivaNorLoyaltyInfo's fields into one item. The item owns all styling and click
 * handling.
 */
package brivanor.loyalty

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.common.IconText
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import member.viewholder.BrivaNorLoyaltyInfo

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BrivaNorLoyaltyInfoLayout(
    modifier: Modifier = Modifier,
    infoList: List<BrivaNorLoyaltyInfo>
) {
    // FlowRow starts a new line when the next child no longer fits, so half-width children give
    // two per line.
    FlowRow(
        modifier = modifier,
    ) {
        // An empty list draws an empty FlowRow, and an odd count leaves the last tile alone on its
        // line at half width.
        infoList.forEach { info ->
            LoyaltyInfoItem(
                modifier = Modifier.fillMaxWidth(0.5f),
                title = info.title,
                leftText = info.leftText,
                rightText = info.rightText,
                onClick = info.onClick
            )
        }
    }
}

@Composable
fun LoyaltyInfoItem(
    modifier: Modifier = Modifier,
    title: String,
    leftText: String,
    rightText: String? = null,
    onClick: () -> Unit
) {
    // Because clickable sits on the Column, a tap anywhere in the tile fires onClick, including on
    // the spacers.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.clickable(onClick = onClick),
    ) {
        Text(
            text = title,
            fontSize = 14.dp.dpToSp(),
            fontWeight = FontWeight.Bold,
            color = colorResource(id = ColorRes2.cms_color_black)
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The texts and chevron share one line, centred vertically against the taller 20 sp
        // chevron.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = leftText,
                fontSize = 14.dp.dpToSp(),
                color = colorResource(id = ColorRes2.cms_color_regularRed)
            )
            // When rightText is null, nothing is drawn after leftText, so the chevron sits 7 dp
            // after leftText.
            rightText?.let {
                Text(
                    text = rightText,
                    fontSize = 14.dp.dpToSp(),
                    color = colorResource(id = ColorRes2.cms_color_black)
                )
            }

            Spacer(modifier = Modifier.width(7.dp))

            // The chevron is text from a string resource drawn through IconText, sized at 20
            // rather than 14 like the other text.
            IconText(
                text = stringResource(id = StringRes2.ico_chevron_right),
                color = colorResource(id = ColorRes2.cms_color_black),
                fontSize = 20.dp.dpToSp()
            )
        }

        // This trailing 16 dp is the only vertical gap between wrapped rows of tiles.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
