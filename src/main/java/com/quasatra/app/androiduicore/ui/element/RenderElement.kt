/*
 * Routes an element's UI info to the composable that draws its kind, so a caller holding any
 * DCElementUIInfo needs only this one entry point. The match is on the runtime type of the info
 * object, not on its model or style. Children arrive as ready-made composable lambdas that the
 * chosen container renderer places, while leaf and slot renderers receive only the info.
 */
package com.quasatra.app.androiduicore.ui.element

import androidx.compose.runtime.Composable
import com.quasatra.app.androiduicore.ui.element.leaf.DCIconInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCTextInfo
import com.quasatra.app.androiduicore.ui.element.leaf.RenderDCIcon
import com.quasatra.app.androiduicore.ui.element.leaf.RenderDCText
import com.quasatra.app.androiduicore.ui.element.leaf.video.DCVideoInfo
import com.quasatra.app.androiduicore.ui.element.leaf.video.RenderDCVideo
import com.quasatra.app.androiduicore.ui.element.slot.DCDropdownInfo
import com.quasatra.app.androiduicore.ui.element.slot.RenderDropdownElement
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.RenderCarouselElement
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.RenderScrollBoxElement
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutInfo
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.RenderTabLayoutElement
import com.quasatra.app.androiduicore.ui.element.xleaf.DCBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCButtonInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCColumnInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCGridInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCLinkInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCRowInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCSwitchBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCTabScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderBoxElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderButtonElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderColumnElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderDCSwitchBoxElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderGridElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderRowElement
import com.quasatra.app.androiduicore.ui.element.xleaf.RenderTabScrollBoxElement
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.DCMeshAreaInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.RenderMeshAreaElement
import com.quasatra.app.androiduicore.ui.element.xleaf.renderLinkElement

/**
 * Draws one element by the kind of its [model], with [contentList] as its children. Leaf
 * elements take no children; slot elements (tab layout, carousel, scroll box, dropdown) get
 * theirs from the slot context. A kind without a renderer draws nothing.
 */
@Composable
fun renderElement(
    model: DCElementUIInfo,
    contentList: List<@Composable () -> Unit>? = null,
) {
    // The branches are checked top to bottom and the first type match wins. renderLinkElement is
    // the one renderer here that returns a composable instead of drawing it, so its result is
    // invoked at once with the trailing (). Switch box and mesh area always receive a list: a null
    // contentList becomes empty, so a DCMeshAreaInfo with no children gets emptyList(). Box, row,
    // column, grid, tab scroll box, link and button get a null contentList passed through
    // unchanged. Slot kinds drop contentList even when it is given.
    when (model) {
        is DCTextInfo -> RenderDCText(model)
        is DCIconInfo -> RenderDCIcon(model)
        is DCVideoInfo -> RenderDCVideo(model)
        is DCBoxInfo -> RenderBoxElement(model, contentList)
        is DCRowInfo -> RenderRowElement(model, contentList)
        is DCColumnInfo -> RenderColumnElement(model, contentList)
        is DCGridInfo -> RenderGridElement(model, contentList)
        is DCTabScrollBoxInfo -> RenderTabScrollBoxElement(model, contentList)
        is DCLinkInfo -> renderLinkElement(model, contentList)()
        is DCButtonInfo -> RenderButtonElement(model, contentList)
        is DCSwitchBoxInfo -> RenderDCSwitchBoxElement(model, contentList.orEmpty())
        is DCMeshAreaInfo -> RenderMeshAreaElement(model, contentList.orEmpty())
        is DCTabLayoutInfo -> RenderTabLayoutElement(model)
        is DCCarouselInfo -> RenderCarouselElement(model)
        is DCScrollBoxInfo -> RenderScrollBoxElement(model)
        is DCDropdownInfo -> RenderDropdownElement(model)
        else -> Unit
    }
}
