/*
 * Builds the item lambda for a lazy grid keypad, drawing one key per index from items. Digits are
 * tappable text, Backspace is a tinted icon, and Clear is an empty spacer that keeps its grid
 * cell. The color Int is turned into a Compose Color that is shared by text and icon tint. Taps go
 * back to the caller through onKeyClick or onBackspace.
 */
package app.wallet.ui

import app.compose.common.dpToSp
import app.compose.common.noIndicationClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** ─── LazyGrid item renderer ─────────────────────────────────────────── */

class LazyGridItemRenderer(
    private val items: List<KeypadInput>,
    private val color: Int,
    private val onKeyClick: (KeypadInput) -> Unit,
    private val onBackspace: () -> Unit
) {

    /**
     * The index must be within items, or the list lookup throws. Color(color) reads the Int as
     * ARGB, so 0xFF000000.toInt() draws opaque black.
     */
    val content: @Composable LazyGridItemScope.(Int) -> Unit =
        { index ->
        val input = items[index]

        when (input) {
            is KeypadInput.Digit -> {
                Text(
                    text = input.value.toString(),
                    modifier = Modifier
                        .noIndicationClickable(enabled = true) {
                            // Passes the whole KeypadInput, not only its digit, back to the
                            // caller.
                            onKeyClick(input)
                        }
                        .padding(12.dp)
                        .height(35.dp),
                    color = Color(color),
                    fontSize = dpToSp(28.dp),
                    textAlign = TextAlign.Center
                )
            }

            is KeypadInput.Backspace -> {
                // Here the clickable comes after padding, so only the 35dp inner area reacts to
                // taps. The digit key puts clickable first, so its 12dp padding is tappable too.
                Box(
                    modifier = Modifier
                        .padding(12.dp)
                        .height(35.dp)
                        .noIndicationClickable(enabled = true) {
                            onBackspace()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The empty contentDescription leaves the icon unlabelled for accessibility
                    // services.
                    Image(
                        painter = painterResource(R.drawable.icon_backspace),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(Color(color))
                    )
                }
            }

            is KeypadInput.Clear -> {
                // invisible spacer to keep layout aligned
                Spacer(modifier = Modifier)
            }
        }
    }
}
