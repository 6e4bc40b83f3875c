/*
 * Renders a button element. RenderButtonElement unpacks a DCButtonInfo into model and style and
 * stops when a non-null model is marked invisible. Otherwise it wraps the output in an
 * ElementWrapper built from the model's click events and action payload. Inside that, a
 * DCStyleContainer applies the style, and DCButton draws each supplied composable in a top-start
 * Box.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

@Composable
fun DCButton(
    model: ButtonElementModel?,
    list: List<(@Composable () -> Unit)>? = emptyList()
){

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // A null list draws nothing. Children are invoked in order, so each later one is drawn
        // over the earlier ones.
        list?.forEach {
            it.invoke()
        }
    }

}

@Preview
@Composable
fun DCButtonPreview(){

}


@Composable
fun RenderButtonElement(
    info: DCButtonInfo,
    list: List<(@Composable () -> Unit)>? = emptyList()
){
    val (model, style) = info

    // A null model is not treated as hidden, so rendering still goes ahead without a model.
    if (model != null && !model.visible) return

    ElementWrapper(
        context = ElementWrapperContext.from(
            info.model,
            ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload)
        )
    ) {
        DCStyleContainer(
            style = style
        ) {
            DCButton(model, list)
        }
    }

}
