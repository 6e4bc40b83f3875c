/*
 * Draws a standard-variant scan result as Compose content: a full-size box tinted with the theme's
 * common header color, holding a column with 16dp padding. The column shows an online store
 * section when the result carries an online sale page. It then shows a store information section
 * when the result carries offline info, so either section, both or neither may appear. Each
 * section is a 14dp heading in the default CMS text color, an 8dp gap and a card built from the
 * result's fields.
 */
package app.scan2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.image.StringUtils
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColors
import app.scan.StandardOfflineInfoCard
import app.scan.StandardOnlineCard
import app.startup3.AppStrings
import com.torlanix.data.model.scan.standard.ScanResultData

class StandardScanResultContent(private val data: ScanResultData) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color(ThemeColors.getCommonHeaderColor())
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Needs both onlineInfo and its salePage; if either is null, the whole online
                // section is skipped, including its heading and trailing spacer.
                data.onlineInfo?.salePage?.let { page ->
                    Text(
                        text = stringResource(AppStrings.online_store),
                        color = colorResource(ColorRes2.cms_text_default_color),
                        fontSize = dpToSp(14.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Online sale page card
                    StandardOnlineCard(
                        productName = page.name,
                        internationalCode = data.internationalCode,
                        onlineCode = page.link,
                        content = page.content,
                        imageUrl = StringUtils.ensureHttps(page.mainImage),
                    )
                    // Leaves 16dp before the offline section and is emitted even when no offline
                    // section follows.
                    Spacer(modifier = Modifier.height(16.dp))
                }
                data.offlineInfo?.let { offline ->
                    Text(
                        text = stringResource(AppStrings.store_information),
                        color = colorResource(ColorRes2.cms_text_default_color),
                        fontSize = dpToSp(14.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The price is formatted with useMinusPrefix switched on before it becomes
                    // text, and the card shares the top-level internationalCode with the online
                    // card.
                    StandardOfflineInfoCard(
                        productName = offline.name,
                        internationalCode = data.internationalCode,
                        price = PriceFormatHelper.createPriceFormat(offline.price).apply { useMinusPrefix = true }.toString(),
                    )
                }
            }
        }
    }
}
