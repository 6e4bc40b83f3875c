/*
 * Builds a full-width bundle section with a header row above a vertical stack of items. The header
 * overlays a bold single-line title and a "viewing" link with a chevron in one Box. Tapping the
 * header link or anywhere in the item stack calls the same onClick, so no tap reports which item
 * was chosen.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import cms.CmsColors
import cms.CmsStrings

import com.torlanix.product.data.BundleInfoData

import app.compose.common.IconText
import app.compose.common.dpToSp

import salepage.SalePageColors
import salepage.SalePageStrings

import selrarel.SelraRelItem

/**
 * Shows the bundle header and one SelraRelItem per entry, in list order; the header still
 * renders when the list is empty.
 */
@Composable
internal fun SelraRelLayout(list: List<BundleInfoData> = emptyList(), onClick: () -> Unit = {}) {
    // The background comes before the padding, so the 16dp side and 8dp vertical insets are
    // painted white too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(SalePageColors.white))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title is pinned to CenterStart and the link to CenterEnd inside one Box, so both sit
        // on the same line without a Row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = stringResource(SalePageStrings.salepage_bundle_title),
                color = colorResource(CmsColors.cms_text_default_color),
                fontSize = dpToSp(18.dp),
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
            // The link is clickable and capped at 120dp wide; its text and chevron stay on one
            // line each.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onClick)
                    .widthIn(max = 120.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(SalePageStrings.salepage_bundle_viewing),
                    color = colorResource(CmsColors.cms_color_regularBlue),
                    fontSize = dpToSp(14.dp),
                    maxLines = 1,
                )
                // The chevron is a glyph from a string resource drawn as text, set 5dp after the
                // label in the same blue.
                IconText(
                    text = stringResource(CmsStrings.ico_chevron_right),
                    modifier = Modifier.padding(start = 5.dp),
                    color = colorResource(CmsColors.cms_color_regularBlue),
                    fontSize = dpToSp(14.dp),
                )
            }
        }
        // Clickable as a whole, so tapping any item fires the same onClick as the header link.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            verticalArrangement = Arrangement.spacedBy(8.dp), // 設定元件之間的間距
            horizontalAlignment = Alignment.Start,
        ) {
            // spacedBy(8.dp) also spaces these spacers, so the first item starts 4 + 8 = 12dp
            // down; an empty list still gives 4 + 8 + 4 = 16dp.
            Spacer(modifier = Modifier.height(4.dp))
            list.forEach { data ->
                SelraRelItem(data)
            }
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}
