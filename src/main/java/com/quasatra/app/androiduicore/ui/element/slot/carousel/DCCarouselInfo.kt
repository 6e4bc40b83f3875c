/*
 * Holds a carousel element's model, style and composable slot content, then renders it by passing
 * the style to DCStyleContainer and drawing DCCarousel inside its content lambda.
 */
package com.quasatra.app.androiduicore.ui.element.slot.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.Style

/**
 * Every field defaults to null, an empty lambda or an empty list, so DCCarouselInfo() with no
 * arguments still builds.
 */
@Stable
data class DCCarouselInfo(
    override val model: CarouselElementModel? = null,
    override val style: Style? = null,
    val prevItems: @Composable () -> Unit = {},
    val nextItems: @Composable () -> Unit = {},
    val items: List<@Composable () -> Unit> = listOf(),
    val itemContainer: @Composable () -> Unit = {}
): DCElementUIInfo

@Composable
fun RenderCarouselElement(info: DCCarouselInfo) {
    DCStyleContainer(
        style = info.style
    ) {
        // Each field is forwarded unchanged, including a null model.
        DCCarousel(
            model = info.model,
            prevItems = info.prevItems,
            nextItems = info.nextItems,
            items = info.items,
            itemContainer = info.itemContainer
        )
    }
}
