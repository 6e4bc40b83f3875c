/*
 * Renders a box element with its children. RenderBoxElement hides the box only when the model says
 * it is not visible, wraps it in an ElementWrapper built from the model's click events and action
 * payload, and then calls DCBox. DCBox applies the info's style through DCStyleContainer and
 * publishes a copy of the current layout context with isBoxBlockLine set. That flag is true when
 * there are two or more children, which are stacked in a full-width Column. Otherwise it is false,
 * and zero or one child is placed in a top-start Box.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.leaf.DCTextInfo
import com.quasatra.app.morpheus.model.valueobject.BoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Color
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import com.quasatra.app.morpheus.model.valueobject.TextStyle

@Composable
fun DCBox(info: DCBoxInfo, contentList: List<(@Composable () -> Unit)>? = emptyList()) {
    val style = info.style
    // The inherited layout context is read here so that the copies below change only
    // isBoxBlockLine and keep every other field.
    val layoutContext = LocalDCStyleLayoutContext.current
    // Only lists of two or more children take this branch. Null, empty and single-child lists fall
    // through to the Box path.
    if (contentList != null && contentList.isNotEmpty() && contentList.size > 1) {
        // Several children are stacked in a full-width column
        DCStyleContextProvider(meta = layoutContext.copy(isBoxBlockLine = true)) {
            DCStyleContainer(style = style) {
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    contentList.forEach {
                        it()
                    }
                }
            }
        }
    } else {
        // A null or empty list renders an empty styled Box, and a single child is drawn inside it
        // without column stacking.
        DCStyleContextProvider(meta = layoutContext.copy(isBoxBlockLine = false)) {
            DCStyleContainer(style = style) {
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    contentList?.forEach {
                        it()
                    }
                }
            }
        }
    }
}

@SuppressLint("NewApi")
@Preview
@Composable
fun DCBoxPreview() {
    val textStyle = TextStyle(fontSize = 14.0, color = Color("#c5484e"), fontWeight = 600.0)
    val style = Style(text = textStyle)
    val textElementModel = TextElementModel(value = "this a text with box")
    DCTextInfo(style, textElementModel)
    val boxElementModel = BoxElementModel()
    DCBoxInfo(boxElementModel, style)
}

@Composable
fun RenderBoxElement(info: DCBoxInfo, contentList: List<(@Composable () -> Unit)>? = emptyList()) {
    val model = info.model
    // A null model is still rendered. Only an explicit visible == false hides the element, so
    // visible == null renders too.
    if (model != null && model.visible == false) return

    // The click events and action payload are read from the model and are both null when the model
    // is null.
    ElementWrapper(context = ElementWrapperContext.from(
        info.model,
        ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload))) {
        DCBox(info = info, contentList = contentList)
    }
}
