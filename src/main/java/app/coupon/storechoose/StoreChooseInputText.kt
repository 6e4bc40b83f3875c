/*
 * Draws a single-line store search field that owns its own text state and reports each edit's
 * plain string through onValueChange. Focus changes update a remembered flag, which turns the
 * rounded border blue while the field is focused. The keyboard's Done action hides the keyboard,
 * then calls onSearch with no argument, so callers must track the query from onValueChange. While
 * the text is empty, a hint and a search icon show; otherwise a clear icon empties the field and
 * reports an empty string.
 */
package app.coupon.storechoose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.ComposeKeyboardUtils
import app.compose.common.IconText
import app.compose.common.dpToSp
import app.compose.common.noIndicationClickable
import app.coupon4.CouponStrings
import app.resource.ids.ColorRes2
import app.promotion.StringRes2

@Composable
fun StoreChooseInputText(
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit = {},
    onSearch: () -> Unit = {}
) {
    // The text is held in remembered state, so the caller can neither set nor read it except
    // through onValueChange; the full TextFieldValue keeps cursor and selection between edits.
    val text = remember {
        mutableStateOf(TextFieldValue())
    }
    // Both are read here during composition so the Done handler can pass them to hideKeyboard.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Starts false; only the focus listener below changes it.
    val focusState = remember {
        mutableStateOf(false)
    }
    // Remembered once so onFocusChanged gets the same lambda on every recomposition; it only
    // copies isFocused into focusState.
    val focusStateListener = remember<(FocusState) -> Unit> {
        { focusState.value = it.isFocused }
    }
    // Outer white padded box; the inner row is centered and sized to its tallest child through
    // IntrinsicSize.Max.
    Box(
        modifier = modifier
            .background(colorResource(ColorRes2.cms_color_white))
            .height(IntrinsicSize.Max)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading focusState here makes the border recompose whenever focus moves: a 1dp regular
        // blue border when focused, 1dp black_865 otherwise.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .height(IntrinsicSize.Max)
                .background(
                    colorResource(ColorRes2.cms_color_white),
                    RoundedCornerShape(5.dp)
                )
                .border(
                    BorderStroke(
                        1.dp,
                        if (focusState.value) {
                            colorResource(ColorRes2.cms_color_regularBlue)
                        } else {
                            colorResource(ColorRes2.cms_color_black_865)
                        }
                    ),
                    RoundedCornerShape(5.dp)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Stores the whole TextFieldValue before forwarding only its text, so selection stays
            // local while callers receive a plain String.
            BasicTextField(
                value = text.value,
                onValueChange = {
                    text.value = it
                    onValueChange(it.text)
                },
                modifier = Modifier
                    .height(45.dp)
                    .weight(1f)
                    .padding(horizontal = 12.dp, vertical = 12.dp)
                    .onFocusChanged(focusStateListener),
                textStyle = TextStyle(
                    fontSize = 14.dp.dpToSp(),
                    textAlign = TextAlign.Start
                ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        ComposeKeyboardUtils.hideKeyboard(
                            keyboardController,
                            focusManager
                        )
                        onSearch()
                    }
                ),
                maxLines = 1,
                decorationBox = { innerTextField ->
                    if (text.value.text.isEmpty()) {
                        // The hint sits behind innerTextField and shows only while the text is
                        // empty, so it vanishes with the first typed character.
                        Text(
                            text = stringResource(
                                id = CouponStrings.coupon_store_selector_search_hint
                            ),
                            color = colorResource(ColorRes2.cms_color_black_40),
                            fontSize = 14.dp.dpToSp()
                        )
                    }
                    innerTextField()
                }
            )
            // Uses the same emptiness test as the hint, so the search icon and the hint always
            // appear together.
            if (text.value.text.isEmpty()) {
                IconText(
                    modifier = Modifier
                        .padding(end = 12.dp),
                    text = stringResource(id = StringRes2.ico_search),
                    color = colorResource(ColorRes2.cms_color_regularBlue),
                    fontSize = 16.dp.dpToSp()
                )
            } else {
                // Clickable without a ripple; the handler is remembered per onValueChange, so a
                // new callback from the caller is picked up.
                IconText(
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .noIndicationClickable(true, onClick = remember(onValueChange) {
                            {
                                // Setting state in code does not run BasicTextField's
                                // onValueChange, so the empty string is reported by hand on the
                                // next line.
                                text.value = text.value.copy(text = "")
                                onValueChange("")
                            }
                        }),
                    text = stringResource(id = StringRes2.ico_clear),
                    color = colorResource(ColorRes2.cms_color_black_865),
                    fontSize = 16.dp.dpToSp()
                )
            }
        }
    }
}
