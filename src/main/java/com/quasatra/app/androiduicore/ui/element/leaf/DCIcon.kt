/*
 * Draws an icon element as one text glyph taken from an icon font supplied through a composition
 * local. RenderDCIcon wraps the private DCIcon in ElementWrapper, which gets the model plus its
 * click events and action payload. DCIcon then works out color, size and glyph, and getIcon looks
 * up the glyph by the model's key in the font's map.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.presentation.context.LocalIconFontFamily
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.style.DCStyleUtils
import com.quasatra.app.morpheus.model.valueobject.IconElementModel

@Composable
private fun DCIcon(info: DCIconInfo, modifier: Modifier = Modifier) {
    val model = info.model

    // Falls back to the ambient content color when the model defines none
    val iconColor =
        model?.color?.let { DCStyleUtils.getColor(it.value, it.opacity) }
            ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current)

    // The color is worked out before this check, so a null or hidden model draws nothing.
    if (model == null || !model.visible) {
        return
    }

    val iconFontFamily = LocalIconFontFamily.current

    // With no icon font provided, or a key missing from the map, an empty string is drawn.
    Text(
        text = iconFontFamily?.let { getIcon(it, model.value) } ?: "",
        modifier =
            modifier.then(
                with(model.size) {
                    // The same size sets both the box in dp and, below, the font size converted to
                    // sp; for example, 24.7 truncates to 24.dp.
                    if (this != null) {
                        Modifier.size(this.toInt().dp)
                    } else {
                        Modifier
                    }
                }
            ),
        color = iconColor,
        fontSize =
            model.size?.let { with(LocalDensity.current) { it.toInt().dp.toSp() } }
                ?: TextUnit.Unspecified,
        fontFamily = iconFontFamily?.family
    )
}

@Composable
@Preview
fun DCIconPreview() {
    DCIcon(
        DCIconInfo(
            model =
                IconElementModel(
                    value = "ico-heart"
                )
        )
    )
}

@Composable
fun RenderDCIcon(info: DCIconInfo, modifier: Modifier = Modifier) {
    // Only an explicit false skips the wrapper; a null model is still wrapped, and DCIcon then
    // draws nothing.
    if (info.model?.visible == false) {
        return
    }

    ElementWrapper(
        context =
            ElementWrapperContext.from(
                info.model,
                ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload)
            )
    ) { DCIcon(info, modifier) }
}

/**
 * Returns null for a null key or for a key absent from the map.
 */
private fun getIcon(iconFontFamily: IconFontFamily, iconKey: String?): String? {
    if (iconKey != null) {
        return iconFontFamily.iconKeyMap[iconKey]
    }
    return null
}
