/*
 * A Compose quantity stepper that draws a minus button, an editable number field and a plus button
 * inside one bordered row with rounded corners. The caller owns the number: every change from a
 * button or from typing goes through applyValue, which passes the requested number to setNumber
 * and shows the number it returns. The field's text is held in local remembered state and is
 * copied from value again whenever value changes. The field may be left empty while the user
 * edits, and losing focus with empty text puts the current value back.
 */
package cyletix

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.ComposeKeyboardUtils
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.startup3.DrawableResources

object QuantityStepper {

    /**
     * value is the caller's current number, and max only decides the plus button's tint; setNumber
     * receives each requested number and returns the number the field should show.
     */
    @Composable
    fun NumberPicker(
        max: Int,
        value: Int,
        setNumber: (Int) -> Int,
        modifier: Modifier = Modifier
    ) {
        val ctx = LocalContext.current
        // Holding a TextFieldValue rather than a String keeps the cursor and selection across
        // edits; it starts empty and the effect below fills it in.
        val valueText = remember { mutableStateOf(TextFieldValue()) }

        // Keyed on value, so it runs on first composition and again only when the caller's number
        // changes, for example value 3 gives text "3"; copy replaces the text but keeps the
        // current selection.
        LaunchedEffect(value) {
            valueText.value = valueText.value.copy(text = value.toString())
        }

        Row(
            modifier = modifier
                .background(
                    color = Color(ctx.getColor(ColorRes2.cms_color_white)),
                    shape = RoundedCornerShape(
                        3.dp,
                        3.dp,
                        3.dp,
                        3.dp
                    )
                )
                .border(
                    BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#e0e0e0"))),
                    shape = RoundedCornerShape(
                        3.dp,
                        3.dp,
                        3.dp,
                        3.dp
                    )
                ),
            horizontalArrangement = Arrangement.Center,  // Keeps elements centered
            verticalAlignment = Alignment.Top           // Aligns elements at the top
        ) {
            // Minus image
            Image(
                painter = painterResource(id = DrawableResources.btn_item_minus),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .border(
                        BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#e0e0e0"))),
                        shape = RoundedCornerShape(
                            3.dp,
                            0.dp,
                            0.dp,
                            3.dp
                        )
                    )
                    .clickable {
                        // The minus button does not request numbers below zero: from 1 it requests
                        // 0, and at 0 a click does nothing.
                        if (value > 0) {
                            applyValue(
                                setNumber,
                                valueText,
                                value - 1,
                                valueText.value
                            )
                        }
                    },
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color = Color.Black)
            )

            // Center EditText
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current

            BasicTextField(
                value = valueText.value,
                onValueChange = { newValue ->
                    if (newValue.text.isEmpty()) {
                        // An empty field is kept as it is and setNumber is not called, so the user
                        // can clear the number and type a new one; the focus handler below
                        // restores it if the field is left empty.
                        valueText.value = newValue.copy(text = "")
                    } else {
                        // Text that is not an integer, or is too large for Int, becomes 0 here,
                        // and 0 or a negative number falls back to the current value: with value
                        // 5, typing "0" or "-2" submits 5, and typing "12" submits 12.
                        val parsedValue = newValue.text.toIntOrNull() ?: 0
                        val mValue = if (parsedValue <= 0) value else parsedValue
                        applyValue(setNumber, valueText, mValue, newValue)
                    }
                },
                modifier = Modifier
                    .width(46.dp)
                    .height(30.dp)
                    .wrapContentHeight(Alignment.CenterVertically) // Center the text vertically
                    .onFocusChanged { focusState ->
                        if (!focusState.isFocused && valueText.value.text.isEmpty()) {
                            // When focus leaves a field that is still empty, the current value is
                            // submitted again so the field shows a number; gaining focus never
                            // triggers this because of the isFocused check.
                            applyValue(
                                setNumber,
                                valueText,
                                value,
                                valueText.value
                            )
                        }
                    },
                textStyle = TextStyle(
                    fontSize = 12.dp.dpToSp(),
                    textAlign = TextAlign.Center
                ), // Text size and alignment
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ), // Keyboard type as Number and Done action
                keyboardActions = KeyboardActions(
                    onDone = {
                        ComposeKeyboardUtils.hideKeyboard(
                            keyboardController,
                            focusManager
                        ) // Hide keyboard when done is pressed
                    }
                ),
                maxLines = 1
            )

            // Plus image
            Image(
                painter = painterResource(id = DrawableResources.btn_item_add),
                contentDescription = "",
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp)
                    .border(
                        BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#e0e0e0"))),
                        shape = RoundedCornerShape(
                            0.dp,
                            3.dp,
                            3.dp,
                            0.dp
                        )
                    )
                    .clickable {
                        // Requests value + 1, and setNumber decides which number is actually kept
                        // and shown.
                        applyValue(setNumber, valueText, value + 1, valueText.value)
                    },
                contentScale = ContentScale.Fit,
                colorFilter = if (value == max)
                    ColorFilter.tint(Color(android.graphics.Color.parseColor("#D8D8D8")))
                else
                    ColorFilter.tint(Color.Black)
            )
        }
    }


    /**
     * Because the field shows whatever setNumber returns, setNumber can change or replace a
     * request: if it returns 10 when given 15, typing 15 leaves "10" in the field. textFieldValue
     * carries the selection and cursor position that are kept alongside the new text.
     */
    fun applyValue(
        setNumber: (Int) -> Int,
        valueText: MutableState<TextFieldValue>,
        newValue: Int,
        textFieldValue: TextFieldValue
    ) {
        // Call the setNumber method to fetch the result number
        val resultNumber = setNumber(newValue)
        valueText.value =
            textFieldValue.copy(text = resultNumber.toString())  // Update with the result from setNumber
    }
}
