/*
 * Draws an input element as a borderless, transparent TextField whose text lives in saveable local
 * state and is also passed to the info's onValueChange callback. renderDCInput is the entry point:
 * it checks the model's visibility and returns either an empty composable or one that calls
 * DCInput.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils
import com.quasatra.app.morpheus.model.valueobject.InputElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Composable
@Preview
fun DCInputPreview() {
    val model: InputElementModel = InputElementModel(placeholder = "this is a placeholder")
    // Preview with only a placeholder set; the other two arguments are null and a no-op lambda.
    val info: DCInputInfo = DCInputInfo(model, null, {})
    DCInput(info = info)
}

@Composable
private fun DCInput(info: DCInputInfo, modifier: Modifier = Modifier) {
    // The text starts empty rather than from the model, and survives recomposition and
    // configuration changes.
    var inputState = rememberSaveable { mutableStateOf("") }
    val model: InputElementModel? = info.model
    val style: Style? = info.style
    // A missing model or placeholder gives empty placeholder text.
    val placeholder: String = model?.placeholder ?: ""
    val inputColor = DCStyleUtils.getColor(style?.text?.color?.value)

    // Local state is updated before the callback so the field shows each keystroke. The
    // transparent indicator colors remove the underline.
    TextField(
        value = inputState.value,
        onValueChange = {
            inputState.value = it
            info.onValueChange(it)
        },
        modifier = Modifier.wrapContentWidth(),
        placeholder = { Text(text = placeholder, color = inputColor) },
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            disabledLabelColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

fun renderDCInput(info: DCInputInfo): @Composable () -> Unit {
    val model: InputElementModel? = info.model
    // Only an explicit visible == false hides the input; a null model gives null here, so the else
    // branch still renders it.
    return if (model?.visible == false) {
        return {}
    } else {
        {
            DCInput(info, Modifier)
        }
    }
}
