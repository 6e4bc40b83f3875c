/*
 * Shows a height-capped bottom sheet where the user picks one entry from a list of validatable
 * items with radio rows, then reports the chosen index. The sheet keeps the pending choice in
 * local state, seeded from the caller's index. Each row writes its own index into that state. The
 * confirm button hands the state to onConfirm, and the close icon calls onDismiss without
 * reporting anything. CardSwitchItem picks a stored-value or credit-card layout from the item's
 * runtime type.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import app.compose.common.dpToSp
import image.BrandImage

/**
 * Lays out the sheet top to bottom: a header with a centred title and a close icon, a scrollable
 * radio list, and a confirm button.
 */
@Composable
fun CardSwitchBottomSheetScreen(
    heightRatio: Float,
    colors: WalletThemeColor?,
    title: String?,
    selectedIndex: Int?,
    items: List<Validatable<*>>?,
    onDismiss: () -> Unit,
    onConfirm: (selectedIndex: Int) -> Unit,
) {
    // When any of these four inputs is null, the composable returns and draws nothing, so the
    // caller sees an empty sheet rather than an error.
    if (title == null || selectedIndex == null || items == null || colors == null) {
        return
    }
    // The cap is the display's pixel height times heightRatio, rounded to whole pixels and then
    // converted to dp. For example, 2400 px at 0.6 gives 1440 px, which is 480 dp at density 3.0.
    val bottomSheetMaxHeight = LocalDensity.current.run {
        LocalContext.current.resources.displayMetrics.heightPixels.times(heightRatio)
            .roundToInt()
            .toDp()
    }
    // heightIn only sets a maximum, so a short list produces a sheet shorter than the cap.
    val background = Modifier
        .fillMaxWidth()
        .heightIn(max = bottomSheetMaxHeight)
        .background(colorResource(R.color.black_100), RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))

    // The interop connection passes nested scroll deltas to an enclosing View-system scrolling
    // parent, so dragging inside the sheet works with that parent.
    Column(
        modifier = background.nestedScroll(rememberNestedScrollInteropConnection()),
        verticalArrangement = Arrangement.Top,
    ) {
        // remember has no key, so selectedIndex is read only on first composition; later changes
        // from the caller do not reset the user's pending choice. The index is not range-checked:
        // a value outside the list highlights no row and is still what confirm reports.
        var selectedItem by remember { mutableStateOf(selectedIndex) }

        // The title fills the full width with centred text, so it stays centred on the sheet while
        // CenterEnd pins the close icon to the right edge over it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 8.dp),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                fontSize = dpToSp(16.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = dpToSp(24.dp)
            )

            Box(
                modifier = Modifier.padding(end = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                // The size is set before the clickable and the padding after it, so the touch
                // target stays 24 dp while the drawn icon is inset to 14 dp.
                Image(
                    painter = painterResource(R.drawable.icon_common_close),
                    contentDescription = "",
                    modifier = Modifier
                        .height(24.dp)
                        .width(24.dp)
                        .noIndicationClickable(enabled = true) {
                            onDismiss()
                        }
                        .padding(5.dp)
                )
            }
        }

        // Radio list
        val verticalScrollState = rememberScrollState()
        // A non-filling weight lets the list take only the space the header and button leave under
        // the cap. This keeps the confirm button visible while longer lists scroll.
        Column(modifier = Modifier
            .weight(weight = 1f, fill = false)
            .verticalScroll(verticalScrollState)
        ) {
            // A row is marked selected by comparing its position with the pending index, and
            // tapping it stores that position.
            items.forEachIndexed { index, item ->
                CardSwitchItem(
                    item = item,
                    selected = index == selectedItem,
                    onClick = { selectedItem = index },
                )
            }
        }

        // If the user never taps a row, confirm reports the original selectedIndex unchanged.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .height(44.dp)
                .background(Color(colors.primary), RoundedCornerShape(4.dp))
                .noIndicationClickable(enabled = true) {
                    onConfirm(selectedItem)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.dialog_confirm),
                color = Color(colors.minor),
                fontSize = dpToSp(14.dp),
                lineHeight = dpToSp(18.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Draws one radio row and delegates the rest of the row to a layout chosen by the item's type.
 */
@Composable
fun CardSwitchItem(
    item: Validatable<*>,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio forwards a tap only when it is not already selected, and it is enabled only
        // while item.isValid() is true, showing the disabled colour otherwise.
        RadioButton(
            selected = selected,
            onClick = {
                if (!selected) {
                    onClick()
                }
            },
            enabled = item.isValid(),
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = R.color.default_blue),
                unselectedColor = colorResource(id = R.color.neutral),
                disabledColor = colorResource(id = R.color.black_400),
            )
        )

        // Only these two subtypes get a detail layout; any other Validatable shows just the radio.
        // The weight gives the detail row the width left after the radio.
        when(item) {
            is StoredValueSwitchData -> StoredValueCardItem(item, selected, Modifier.weight(1.0f), onClick)
            is CreditCardSwitchData -> CreditCardItem(item, selected, Modifier.weight(1.0f), onClick)
        }
    }
}

@Composable
fun StoredValueCardItem(
    item: StoredValueSwitchData,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The row's click is disabled while it is selected, so repeat taps on the current choice do
    // nothing.
    Row(
        modifier = modifier
            .noIndicationClickable(enabled = !selected) {
                onClick()
            }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, colorResource(id = R.color.black_300))
        ) {
            BrandImage(
                item.iconSource,
                "",
                Modifier.width(30.dp),
                painterResource(R.drawable.member_card_default),
                painterResource(R.drawable.member_card_default),
                ContentScale.FillWidth
            )
        }

        Text(
            text = item.title,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(id = R.color.black_800),
            fontSize = dpToSp(14.dp),
            lineHeight = dpToSp(21.dp)
        )

        Text(
            text = item.info,
            modifier = Modifier.padding(start = 4.dp),
            color = colorResource(id = R.color.black_800),
            fontSize = dpToSp(14.dp),
            lineHeight = dpToSp(21.dp)
        )
    }
}

@Composable
fun CreditCardItem(
    item: CreditCardSwitchData,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The row accepts taps only when item.isEnabled is true and it is not already selected.
    Row(
        modifier = modifier
            .noIndicationClickable(enabled = item.isEnabled && !selected) {
                onClick()
            }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // iconSource is passed straight to painterResource here, so for this type it must be a
        // drawable resource id.
        Image(
            painter = painterResource(item.iconSource),
            contentDescription = "",
            modifier = Modifier.width(30.dp),
            contentScale = ContentScale.FillWidth
        )

        Text(
            text = item.title,
            modifier = Modifier.padding(start = 8.dp),
            color = colorResource(id = R.color.black_800),
            fontSize = dpToSp(14.dp),
            lineHeight = dpToSp(21.dp)
        )

        Text(
            text = item.info,
            modifier = Modifier.padding(start = 4.dp),
            color = colorResource(id = R.color.black_800),
            fontSize = dpToSp(14.dp),
            lineHeight = dpToSp(21.dp)
        )
    }
}
