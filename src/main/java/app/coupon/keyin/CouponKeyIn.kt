/*
 * Shows a one-row coupon code entry: a bordered text field that keeps its text in local state,
 * beside a primary button. The keyboard's Done action and the button both send the current text to
 * the handler's submitCode, and Done hides the keyboard first. Two effects follow the handler's
 * state. Each new event value is passed back to handleEvent. When loading turns true, the field is
 * cleared and dismissDialog is called.
 */
package app.coupon.keyin

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resource.ids.ColorRes
import app.compose.common.PrimaryBtn as BtnPrimary
import app.compose.common.ComposeKeyboardUtils
import app.compose.common.dpToSp
import app.resource.ids.StringRes

@Composable
fun CouponKeyIn(
    modifier: Modifier = Modifier,
    handler: CouponScreenHandler = CouponScreenHandler.Default
) {
    // remember keeps this value across recompositions; TextFieldValue also holds the cursor and
    // selection, which the clearing step below leaves as they are.
    val inputText = remember { mutableStateOf(TextFieldValue()) }

    val keyboardController = LocalSoftwareKeyboardController.current
    val localFocusManager = LocalFocusManager.current

    // IntrinsicSize.Max sizes the row to its tallest child, so the field box, using fillMaxHeight,
    // matches the button's height.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the field all the width the button leaves free.
        Box(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .weight(1.0f)
                .fillMaxHeight()
                .background(color = colorResource(id = ColorRes.cms_color_white), shape = RoundedCornerShape(5.dp))
                .border(BorderStroke(1.dp, Color(AndroidColor.parseColor("#DDDDDD"))), shape = RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            BasicTextField(
                value = inputText.value,
                onValueChange = {
                    // Input is capped below 20 characters
                    if (it.text.length < 20) {
                        // An edit that would reach 20 characters is dropped whole, so pasting 25
                        // characters keeps the previous value instead of trimming it.
                        inputText.value = it
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                textStyle = TextStyle(fontSize = dpToSp(14.dp), textAlign = TextAlign.Start),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        ComposeKeyboardUtils.hideKeyboard(keyboardController, localFocusManager)
                        handler.submitCode(inputText.value.text)
                    }
                ),
                maxLines = 1,
                decorationBox = { innerTextField ->
                    if (inputText.value.text.isEmpty()) {
                        // The hint is composed only while the text is empty; innerTextField is
                        // still called every time, so the editable field is always present.
                        Text(stringResource(id = StringRes.cytero_keyin_hint_v2), color = colorResource(id = ColorRes.cms_color_black_735))
                    }
                    innerTextField()
                }
            )
        }

        // Unlike Done, the button does not hide the keyboard, and it submits the text as is, even
        // when empty.
        BtnPrimary(
            text = stringResource(id = StringRes.cytero_take),
            modifier = Modifier.padding(start = 8.dp),
            onClick = {
                handler.submitCode(inputText.value.text)
            }
        )
    }

    // The effect restarts only when the event value changes, so two equal events in a row run
    // handleEvent once.
    LaunchedEffect(key1 = handler.event.value) {
        handler.handleEvent(event = handler.event.value)
    }

    // This runs on first composition and on every change of loading, but only a true value clears
    // the field and closes the dialog.
    LaunchedEffect(key1 = handler.loading.value) {
        if (handler.loading.value) {
            // copy replaces only the text and keeps the other TextFieldValue fields.
            inputText.value = inputText.value.copy(text = "")
            handler.dismissDialog()
        }
    }
}
