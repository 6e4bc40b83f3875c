package app.wallet.ui

import app.compose.common.dpToSp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Renders the one-line passcode entry state with optional forget/biometrics support.
 *
 * @param color ARGB text color.
 * @param state Action state for the forget and biometrics entries.
 */
@Composable
fun passcodeEntry(
    color: Int,
    state: PasscodeEntryState,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Each visible entry takes weight 1f, so a single entry fills the row and two entries
        // split it in half.
        if (state.hasForgetEntry) {
            Text(
                text = stringResource(StringResources.passcode_enter_forget_entry),
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 40.dp)
                    .noIndicationClickable(true) {
                        state.onForgetClick.invoke()
                    },
                color = Color(color),
                fontSize = dpToSp(14.dp),
                textAlign = TextAlign.Center,
                lineHeight = dpToSp(21.dp),
            )
        }
        if (state.hasBiometricsEntry) {
            Text(
                text = stringResource(StringResources.passcode_enter_biometrics_entry),
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = 40.dp)
                    .noIndicationClickable(true) {
                        state.onBiometricsClick.invoke()
                    },
                color = Color(color),
                fontSize = dpToSp(14.dp),
                textAlign = TextAlign.Center,
                lineHeight = dpToSp(21.dp),
            )
        }
    }
}

/**
 * Renders the custom three-column numeric keypad for passcode entry.
 *
 * @param color ARGB text color.
 * @param appendDigit Callback invoked when a digit key is tapped.
 * @param back Callback invoked when the backspace key is tapped.
 * @param modifier Layout modifier for the keypad grid.
 * @param state Optional action state rendered above the keypad.
 */
@Composable
fun customKeyboard(
    color: Int,
    appendDigit: (String) -> Unit,
    back: () -> Unit,
    modifier: Modifier = Modifier,
    state: PasscodeEntryState = PasscodeEntryState(),
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.Center,
    ) {
        // Only adds the entry row when at least one action exists, so an empty row with its 40 dp
        // bottom padding never pushes the keypad down.
        if (state.hasForgetEntry || state.hasBiometricsEntry) {
            // Spans the rest of the current line, and as the first grid item that is the whole row
            // of three columns, so the entries sit above the keypad rather than taking one cell.
            item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                passcodeEntry(
                    color = color,
                    state = state,
                )
            }
        }
        val buttons = keypadItems()
        items(buttons.size) {
            // Anything other than a digit or backspace renders as a 50 dp spacer, keeping its cell
            // empty so the remaining keys stay in their columns.
            when (val button = buttons[it]) {
                is KeypadInput.Digit -> PasscodeDigit(
                    modifier = Modifier.padding(5.dp),
                    color = color,
                    digit = button.value,
                    onClick = { appendDigit(button.value.toString()) },
                )

                is KeypadInput.Backspace -> PasscodeBack(
                    modifier = Modifier.padding(5.dp),
                    color = color,
                    onClick = back,
                )

                else -> Spacer(modifier = Modifier.width(50.dp))
            }
        }
        // Consumes the full row width so a 35 dp gap always follows the keypad; with maxLineSpan
        // it is placed on its own line rather than sharing the last keypad row.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Spacer(modifier = Modifier.height(35.dp))
        }
    }
}

/**
 * Renders the complete passcode screen from prepared colors and actions.
 *
 * @param title Screen title text.
 * @param background Background color value; not used by this layout.
 * @param color ARGB foreground color.
 * @param length Number of digits currently entered.
 * @param appendDigit Callback invoked when a digit key is tapped.
 * @param back Callback invoked when the backspace key is tapped.
 * @param content Optional composable content rendered between title and keypad.
 * @param state Optional action state rendered above the keypad.
 */
@Composable
fun passcodeScreen(
    title: String,
    background: Int,
    color: Int,
    length: Int,
    appendDigit: (String) -> Unit,
    back: () -> Unit,
    content: @Composable (() -> Unit)? = null,
    state: PasscodeEntryState = PasscodeEntryState(),
) {
    // SpaceBetween separates the header from the keypad; the background value is not applied here.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        passcode(
            title = title,
            color = color,
            length = length,
            content = content,
        )
        customKeyboard(
            color = color,
            appendDigit = appendDigit,
            back = back,
            state = state,
        )
    }
}

/**
 * Renders the passcode title and six-circle entry indicator.
 *
 * @param title Screen title text.
 * @param color ARGB foreground color.
 * @param length Number of digits currently entered.
 * @param modifier Layout modifier for the passcode header.
 * @param content Optional composable content rendered below the indicators.
 */
@Composable
fun passcode(
    title: String,
    color: Int,
    length: Int,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.dp,
                    top = 150.dp,
                    end = 15.dp,
                ),
            color = Color(color),
            fontSize = dpToSp(18.dp),
            textAlign = TextAlign.Center,
        )
        // The 80 dp horizontal padding is applied after fillMaxWidth, so the six indicators are
        // spread with SpaceBetween across the width left after that inset.
        LazyRow(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth()
                .padding(horizontal = 80.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Always draws six indicators; the first `length` are filled, so a length of 2 fills
            // two and leaves four hollow, and any length of 6 or more fills all six.
            items(CheckStateViewModel.PASSCODE_LENGTH) {
                PasscodeIcon(
                    border = color,
                    bg = if (it < length) Color(color) else Color.Transparent,
                )
            }
        }
        // Caller content goes below the indicators and above the keypad; nothing is drawn when it
        // is null.
        content?.invoke()
    }
}

/**
 * Builds the ordered numeric keypad action model.
 *
 * @return List containing digits from 1 to 9, clear, zero, and backspace.
 */
internal fun keypadItems(): ArrayList<KeypadInput> {
    val list = ArrayList<KeypadInput>()
    // Keys are laid out row-major in a three-column grid, so 1 to 9 fill the first three rows in
    // phone order.
    for (i in 1..9) {
        list.add(KeypadInput.Digit(i))
    }
    // Occupies the bottom-left cell so zero falls in the middle column and backspace on the right;
    // the grid renders this entry as an empty spacer, not a clear key.
    list.add(KeypadInput.Clear.INSTANCE)
    list.add(KeypadInput.Digit(0))
    list.add(KeypadInput.Backspace.INSTANCE)
    return list
}
