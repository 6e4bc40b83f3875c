/*
 * Renders a bottom sheet with one full-width 44dp row per card-adding entry, followed by a cancel
 * row. Each row is an EntryItem, which is a centred box whose text sizes are converted from dp
 * with dpToSp. Tapping an entry row passes that entry to addCard, and tapping the cancel row calls
 * cancel. The sheet holds no state of its own.
 */
package app.wallet.ui

import app.compose.common.dpToSp

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Draws one centred label; its size, shape and click handling all come from the passed modifier.
 */
@Composable
fun EntryItem(
    modifier: Modifier = Modifier,
    text: String,
    color: Color
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = color,
            fontSize = dpToSp(13.dp),
            lineHeight = dpToSp(18.dp),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun AddCreditCardBottomSheetScreen(
    colors: WalletThemeColor,
    list: List<AddCardEntry>,
    addCard: (AddCardEntry) -> Unit,
    cancel: () -> Unit
) {
    // Black background, a 12dp inset and 10dp gaps between rows; the cancel row sits in the same
    // column after the entries.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.black_100))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // For three entries, index 0 gets a primary fill with minor-coloured text, while indices 1
        // and 2 get a 1dp primary border with primary text; an empty list shows only the cancel
        // row.
        list.forEachIndexed { index, entry ->
            val isFistButton = index == 0
            // The first entry is filled, the others are outlined
            val style = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .run {
                    if (!isFistButton)  {
                        border(
                            width = 1.dp,
                            color = Color(colors.primary),
                            shape = RoundedCornerShape(4.dp)
                        )
                    } else {
                        background(
                            color = Color(colors.primary),
                            shape = RoundedCornerShape(4.dp)
                        )
                    }
                }
            // The click handler is chained after the border or fill, so the tappable area is the
            // whole styled 44dp row.
            EntryItem(
                modifier = style.noIndicationClickable(enabled = true)
                {
                    addCard(entry)
                },
                text = entry.title,
                color = Color(if (isFistButton) colors.minor else colors.primary)
            )
        }
        // Its text colour comes from a resource rather than from colors, so the cancel row does
        // not follow the wallet theme colours.
        EntryItem(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .noIndicationClickable(enabled = true) {
                    cancel()
                },
            text = stringResource(R.string.cancel),
            color = colorResource(R.color.black_600)
        )
    }
}
