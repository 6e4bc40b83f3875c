/*
 * Turns an element type name, an optional style and an optional raw JSON model into the matching
 * UI info object for that element. The generic helper decodeOrNull turns the JSON into the
 * requested ElementModel subtype with the shared json instance. jsonElementToDCElementUIInfo
 * chooses the info class and model type from the type name and passes the style through unchanged.
 * Type names that no branch lists give null.
 */
package com.quasatra.app.androiduicore.presentation.element.utils

import androidx.compose.foundation.layout.Box
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCIconInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCImageInfo
import com.quasatra.app.androiduicore.ui.element.leaf.DCTextInfo
import com.quasatra.app.androiduicore.ui.element.leaf.video.DCVideoInfo
import com.quasatra.app.androiduicore.ui.element.slot.carousel.DCCarouselInfo
import com.quasatra.app.androiduicore.ui.element.slot.scrollbox.DCScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutInfo
import com.quasatra.app.androiduicore.ui.element.slot.tablayout.DCTabLayoutSectionType
import com.quasatra.app.androiduicore.ui.element.xleaf.DCBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCButtonInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCColumnInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCGridInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCLinkInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCRowInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCSwitchBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.DCTabScrollBoxInfo
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.DCMeshAreaInfo
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.valueobject.BoxElementModel
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel
import com.quasatra.app.morpheus.model.valueobject.CarouselElementModel
import com.quasatra.app.morpheus.model.valueobject.ColumnElementModel
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.GridElementModel
import com.quasatra.app.morpheus.model.valueobject.IconElementModel
import com.quasatra.app.morpheus.model.valueobject.ImageElementModel
import com.quasatra.app.morpheus.model.valueobject.LinkElementModel
import com.quasatra.app.morpheus.model.valueobject.MeshAreaElementModel
import com.quasatra.app.morpheus.model.valueobject.RowElementModel
import com.quasatra.app.morpheus.model.valueobject.ScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.SwitchBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.TabLayoutElementModel
import com.quasatra.app.morpheus.model.valueobject.TabScrollBoxElementModel
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import com.quasatra.app.morpheus.model.valueobject.VideoElementModel
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * T must be reified so the serializer for the concrete model type can be found at runtime. A null
 * input returns null without touching the decoder. A non-null input that does not match T's shape
 * makes decodeFromJsonElement throw, so the name's "OrNull" covers only the missing-input case.
 */
inline fun <reified T : ElementModel> decodeOrNull(input: JsonElement?): T? = input?.let {
    // The imported json instance's configuration decides which inputs are accepted, for example
    // whether unknown keys are tolerated.
    json.decodeFromJsonElement<T>(it)
}

/**
 * The result is null only when elementType is not recognised. A recognised type always yields an
 * info object, though its model may be null. For example, ("Input", s, null) returns
 * DCBoxInfo(model = null, style = s), while "column" in lower case returns null because matching
 * is exact and case-sensitive.
 */
fun jsonElementToDCElementUIInfo(
    elementType: String,
    style: Style?,
    rawModel: JsonElement?
): DCElementUIInfo? {
    // "Box" and "Input" share one branch and both decode as BoxElementModel. Two branches set more
    // than model and style. The Link branch adds an onClick that only writes its payload to the
    // log at Verbose level. The TabLayout branch uses DCTabLayoutSectionType.Unknown and empty Box
    // composables for tabBar and tabSections, so that info carries no real tab content of its own.
    return when (elementType) {
        "Column" -> DCColumnInfo(
            model = decodeOrNull<ColumnElementModel>(rawModel),
            style = style
        )

        "Row" -> DCRowInfo(
            model = decodeOrNull<RowElementModel>(rawModel),
            style = style
        )

        "Box",
        "Input" -> DCBoxInfo(
            model = decodeOrNull<BoxElementModel>(rawModel),
            style = style
        )

        "Grid" -> DCGridInfo(
            model = decodeOrNull<GridElementModel>(rawModel),
            style = style
        )

        "Text" -> DCTextInfo(
            style = style,
            model = decodeOrNull<TextElementModel>(rawModel)
        )

        "Button" -> DCButtonInfo(
            model = decodeOrNull<ButtonElementModel>(rawModel),
            style = style
        )

        "Video" -> DCVideoInfo(
            style = style,
            model = decodeOrNull<VideoElementModel>(rawModel)
        )

        "Link" -> DCLinkInfo(
            model = decodeOrNull<LinkElementModel>(rawModel),
            style = style,
            onClick = {
                DCLogger.log(LogLevel.Verbose) { "[UICORE] DCLink click and payload = $it" }
            }
        )

        "TabScrollBox" -> DCTabScrollBoxInfo(
            model = decodeOrNull<TabScrollBoxElementModel>(rawModel),
            style = style
        )

        "TabLayout" -> DCTabLayoutInfo(
            model = decodeOrNull<TabLayoutElementModel>(rawModel),
            style = style,
            sectionType = DCTabLayoutSectionType.Unknown,
            tabBar = { Box { } },
            tabSections = { Box { } }
        )

        "Icon" -> DCIconInfo(
            model = decodeOrNull<IconElementModel>(rawModel),
            style = style
        )

        "Image" -> DCImageInfo(
            model = decodeOrNull<ImageElementModel>(rawModel),
            style = style
        )

        "ScrollBox" -> DCScrollBoxInfo(
            model = decodeOrNull<ScrollBoxElementModel>(rawModel),
            style = style
        )

        "Carousel" -> DCCarouselInfo(
            model = decodeOrNull<CarouselElementModel>(rawModel),
            style = style
        )

        "SwitchBox" -> DCSwitchBoxInfo(
            model = decodeOrNull<SwitchBoxElementModel>(rawModel),
            style = style
        )

        "MeshArea" -> DCMeshAreaInfo(
            model = decodeOrNull<MeshAreaElementModel>(rawModel),
            style = style
        )

        else -> {
            // An unknown element type is neither logged nor raised as an error here. Callers must
            // handle the null themselves, for example by skipping the element.
            null
        }
    }
}
