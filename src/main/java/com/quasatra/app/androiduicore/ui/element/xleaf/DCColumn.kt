/*
 * Renders a vertical column of composable children described by a DCColumnInfo model, with a fixed
 * vertical spacer between neighbouring children. RenderColumnElement is the entry point. It skips
 * rendering when the model is marked invisible; otherwise it wraps DCColumn in an ElementWrapper
 * that carries the click events and action payload. DCColumn reads the parent layout context from
 * a composition local, and getColumnFormatMeta turns that context's justify and items strings into
 * a Compose arrangement and alignment.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

@Preview
@Composable
fun DCColumnPreview() {
}

@Composable
fun DCColumn(
    info: DCColumnInfo,
    list: List<@Composable () -> Unit>? = listOf()
) {
    // The vertical gap falls back to 0 dp when the model, its gap or the vertical value is null;
    // for example, a vertical value of 8 gives 8.dp spacers.
    val gap = (info.model?.gap?.vertical?.toFloat() ?: 0f).dp
    val horizontalGap = (info.model?.gap?.horizontal ?: 0).dp
    // The element type falls back to "Column" when the model supplies none.
    DCStyleContainer(info.model?.elementType ?: "Column", info.style) {
        val parentLayoutContext = LocalDCStyleLayoutContext.current
        // Keyed on the parent context, so the string-to-arrangement mapping is recomputed only
        // when that context instance changes.
        val layoutMeta = remember(parentLayoutContext) {
            getColumnFormatMeta(parentLayoutContext.fromElementType, parentLayoutContext.justify, parentLayoutContext.items)
        }
        Column(
            modifier = Modifier.fillMaxHeight().fillMaxWidth().scrollEnabled(false),
            verticalArrangement = layoutMeta.mainAxis,
            horizontalAlignment = layoutMeta.crossAxis
        ) {
            list?.forEachIndexed { index, item ->
                item()
                // Spacers go only between items, so three items get two gaps and a single item
                // gets none.
                if (index != list.size - 1)
                    Spacer(Modifier.height(gap))
            }
        }
    }
}

@Composable
fun RenderColumnElement(
    info: DCColumnInfo,
    list: List<@Composable () -> Unit>? = listOf()
){
    // Only an explicit false hides the element; a null model or a null visible value still
    // renders.
    if(false == info.model?.visible){
        return
    }
    ElementWrapper(ElementWrapperContext.from(info.model, ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload))) {
        DCColumn(info, list)
    }
}

// Inside a Row the roles of justify and items are swapped.
private fun getColumnFormatMeta(
    parentType: String?,
    dcJustify: String?,
    dcItems: String?
): DCColumnLayout{
    if(parentType !=null && parentType == "Row") {
        return DCColumnLayout(
            mainAxis = when (dcItems) {
                "around" -> Arrangement.SpaceAround
                "between" -> Arrangement.SpaceBetween
                "evenly" -> Arrangement.SpaceEvenly
                "center" -> Arrangement.Center
                "end" -> Arrangement.Bottom
                else -> Arrangement.Top
            },
            crossAxis = when (dcJustify) {
                "center" -> Alignment.CenterHorizontally
                "end" -> Alignment.End
                else -> Alignment.Start
            }
        )
    }

    // Any other parent, including a null one, uses justify for the vertical arrangement and items
    // for the horizontal alignment; unrecognized or null values fall back to Top and Start.
    return DCColumnLayout(
        mainAxis = when (dcJustify) {
            "around" -> Arrangement.SpaceAround
            "between" -> Arrangement.SpaceBetween
            "evenly" -> Arrangement.SpaceEvenly
            "center" -> Arrangement.Center
            "end" -> Arrangement.Bottom
            else -> Arrangement.Top
        },
        crossAxis = when (dcItems) {
            "center" -> Alignment.CenterHorizontally
            "end" -> Alignment.End
            else -> Alignment.Start
        }
    )
}
