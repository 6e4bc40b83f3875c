/*
 * Composable card that shows a product name above an international-barcode line, on a white
 * background with rounded corners. Callers can supply two slots: rowContent is placed before the
 * text column in the same row, and columnContent goes below the whole row. Both slots default to
 * empty. The caller's modifier comes first in the chain, so any padding it adds falls outside the
 * white area.
 */
package app.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.resource.ids.ColorRes
import app.resource.ids.StringRes

@Composable
internal fun BaseInfoCard(
    modifier: Modifier = Modifier,
    productName: String,
    internationalCode: String,
    rowContent: @Composable RowScope.() -> Unit = {},
    columnContent: @Composable ColumnScope.() -> Unit = {}
) {
    // The background is applied before the padding, so the 16dp inset lies inside the rounded
    // white shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(5.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Drawn first, so it sits at the start of the row, ahead of the texts, and can use
            // RowScope modifiers.
            rowContent()
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    color = colorResource(id =ColorRes.cms_text_default_color),
                    text = productName,
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.dp.dpToSp()
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The barcode is passed as a format argument to the international_barcode string
                // resource.
                Text(
                    modifier = Modifier,
                    color = colorResource(id = ColorRes.cms_color_black_20),
                    text = stringResource(id = StringRes.international_barcode, internationalCode),
                    fontSize = 12.dp.dpToSp()
                )
                // This gap stays even when columnContent is empty, so the card keeps 12dp below
                // the barcode.
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
        // Runs in the outer ColumnScope below the row, with start alignment and the card's
        // padding.
        columnContent()
    }
}
