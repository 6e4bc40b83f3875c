/*
 * Renders a scroll box from a model, an optional style and composable slots, inside a style
 * container. When the model names an indicator type other than None and the content can scroll, it
 * adds a scrollbar that shares the box's scroll state.
 */
package com.quasatra.app.androiduicore.ui.element.slot.scrollbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

@Stable
data class DCScrollBoxInfo(
    override val model: ScrollBoxElementModel? = null,
    override val style: Style? = null,
    val prevItems: @Composable () -> Unit = {},
    val nextItems: @Composable () -> Unit = {},
    val items: List<@Composable () -> Unit> = listOf()
) : DCElementUIInfo

@Composable
fun RenderScrollBoxElement(info: DCScrollBoxInfo) {
    // One state is passed to both the box and the scrollbar, so the bar follows the box's
    // position.
    val scrollState = rememberScrollState()
    DCStyleContainer(
        style = info.style,
        content = {
            DCScrollDistinctBox(info.model, scrollState, info.prevItems, info.nextItems, info.items)
        }
    )
    info.model?.indicatorType?.let {
        if (it != ScrollBoxElementModel.IndicatorType.None) {
            // maxValue stays 0 while content fits, so no bar appears for content that cannot
            // scroll.
            if (scrollState.maxValue > 0) {
                // ShortLine gives a short indicator, and any other non-None type gives a full one.
                ScrollBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 6.dp),
                    scrollState = scrollState,
                    isShortIndicator = info.model?.indicatorType == ScrollBoxElementModel.IndicatorType.ShortLine
                )
            }
        }
    }
}
