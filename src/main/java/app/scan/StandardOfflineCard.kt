/*
 * Renders an offline product card: StandardOfflineInfoCard passes name and international code to
 * BaseInfoCard and fills its content slot with a column of label and value rows, each drawn by
 * AdditionalInfo. The price row comes first, then the map entries in the map's iteration order.
 */
package app.scan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.promotion.StringRes2

@Composable
fun StandardOfflineInfoCard(
    modifier: Modifier = Modifier,
    productName: String,
    internationalCode: String,
    price: String?,
    additionalInfo: Map<String, String>? = null
) {
    BaseInfoCard(
        modifier = modifier,
        productName = productName,
        internationalCode = internationalCode,
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // A null price leaves out the row entirely.
            price?.let {
                AdditionalInfo(label = stringResource(StringRes2.price), value = it)
            }
            // A null or empty map adds no rows, and each key becomes a row label.
            additionalInfo?.forEach { (label, value) ->
                AdditionalInfo(label = label, value = value)
            }
        }
    }
}

@Composable
fun AdditionalInfo(label: String, value: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colorResource(ColorRes2.cms_color_black_20),
            fontSize = 14.dp.dpToSp(),
            textAlign = TextAlign.Start
        )
        Text(
            text = value,
            color = colorResource(ColorRes2.cms_text_default_color),
            fontSize = 14.dp.dpToSp()
        )
    }
}
