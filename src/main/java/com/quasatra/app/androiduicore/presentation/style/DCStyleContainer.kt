/*
 * Draws a styled container from a Style value. If the style has a non-empty background image, the
 * content is laid over a cropped image loaded with Coil; otherwise it sits in a plain Box. In
 * either case it is wrapped in a MeshItem when the style has a mesh. DCStyleContainer picks the
 * branch, and DCStyleLayout and DCStyleImageLayout decide on the MeshItem wrapping. Private
 * Modifier extensions turn margin, border, radius, shadow, background color, spacing and sizing
 * into Compose modifiers. Layout meta travels down through LocalDCStyleLayoutContext: a Box's
 * content alignment comes from its parent's meta, and LayoutContent merges this element's meta
 * over the parent's before passing it on.
 */
package com.quasatra.app.androiduicore.presentation.style


import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.DCStyleLayoutMeta
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.MeshItem
import com.quasatra.app.androiduicore.ui.element.xleaf.mesh.MeshItemConfig
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.valueobject.AutoSizeUnit
import com.quasatra.app.morpheus.model.valueobject.Border
import com.quasatra.app.morpheus.model.valueobject.Color
import com.quasatra.app.morpheus.model.valueobject.PercentSizeUnit
import com.quasatra.app.morpheus.model.valueobject.PixelSizeUnit
import com.quasatra.app.morpheus.model.valueobject.Radius
import com.quasatra.app.morpheus.model.valueobject.Shadow
import com.quasatra.app.morpheus.model.valueobject.Sizing
import com.quasatra.app.morpheus.model.valueobject.Spacing
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.UnknownSizeUnit

import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import coil.compose.AsyncImage

import coil.request.ImageRequest

@Composable
fun DCStyleContainer(
    elementType: String? = null,
    style: Style? = null,
    content: @Composable () -> Unit = {}
) {
    // A missing style, background or image gives the empty string, which sends rendering down the
    // plain DCStyleLayout branch.
    val backgroundImage = style?.background?.image ?: ""
    if (backgroundImage.isNotEmpty()) {
        val border = style?.border
        val radius = style?.radius
        val boxShadow = style?.boxShadow
        // Only border, radius and shadow go on this modifier. Margin, spacing and sizing are
        // applied later, inside ImageBackgroundLayoutContent, to the Box around the content. The
        // background color is not used on this branch.
        DCStyleImageLayout(
            imageSrc = backgroundImage,
            style = style,
            modifier = Modifier.dcBorderAndRadiusAndShadow(border, radius, boxShadow)
        ) {
            // The content is inset by the border widths that getPadding resolves.
            Box(
                modifier = Modifier.borderPadding(border),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    } else {
        DCStyleLayout(elementType, style) {
            content()
        }
    }
}

@Composable
private fun DCStyleLayout(
    elementType: String? = null,
    style: Style? = null,
    content: @Composable () -> Unit = {}
) {

    val border = style?.border
    // The parent's meta is read here, not this element's own. Its fromElementType, justify and
    // items choose how this Box aligns its content.
    val parentLayoutMeta = LocalDCStyleLayoutContext.current
    val parentItems = parentLayoutMeta.items
    val parentJustify = parentLayoutMeta.justify
    val parentElementType = parentLayoutMeta.fromElementType
    val mesh = style?.mesh

    // With a mesh, placement comes from the MeshItem cell config, and the parent-derived alignment
    // is not applied.
    if (mesh != null) {
        // A missing column or row bound becomes 0.
        val config = MeshItemConfig(
            startX = mesh.colStart ?: 0,
            endX = mesh.colEnd ?: 0,
            startY = mesh.rowStart ?: 0,
            endY = mesh.rowEnd ?: 0
        )
        MeshItem(
            config = config,
            modifier = Modifier
                .dcAllStyle(style)
                .borderPadding(border)
        ) {
            // LayoutContent merges this element's justify and items over the parent's meta for the
            // content below it.
            LayoutContent(elementType, style, content)
        }
    } else {
        val contentAlignment = rememberContentAlignment(parentElementType, parentJustify, parentItems)
        Box(
            modifier = Modifier
                .dcAllStyle(style)
                .borderPadding(border),
            contentAlignment = contentAlignment,
            propagateMinConstraints = false
        ) {
            LayoutContent(elementType, style, content)
        }
    }
}

@Composable
private fun DCStyleImageLayout(
    imageSrc: String,
    style: Style? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp.dp
    val screenHeightDp = configuration.screenHeightDp.dp
    // The screen size is converted to pixels with dpToPx and truncated by toInt. For example, a
    // 360 dp wide screen at density 3 requests 1080 px.
    val screenWidthPx = screenWidthDp.dpToPx().toInt()
    val screenHeightPx = screenHeightDp.dpToPx().toInt()
    // The image is requested at the size of the screen in pixels.
    val imageModel = ImageRequest.Builder(context)
        .data(imageSrc)
        .size(screenWidthPx, screenHeightPx)
        .build()
    // The caller's modifier, which carries border, radius and shadow, is attached only to the
    // MeshItem on the mesh branch.
    val mesh = style?.mesh

    if (mesh != null) {
        val config = MeshItemConfig(
            startX = mesh.colStart ?: 0,
            endX = mesh.colEnd ?: 0,
            startY = mesh.rowStart ?: 0,
            endY = mesh.rowEnd ?: 0
        )
        MeshItem(
            config = config,
            modifier = modifier
        ) {
            ImageBackgroundLayoutContent(style = style, imageModel = imageModel, content = content)
        }
    } else {
        ImageBackgroundLayoutContent(style = style, imageModel = imageModel, content = content)
    }
}

@Composable
private fun rememberContentAlignment(
    elementType: String?,
    justify: String?,
    items: String?
): Alignment {
    // The result is recomputed only when one of the three strings changes. For a Row, justify
    // picks the horizontal position and items the vertical one; for a Column the axes swap. For
    // example, justify "center" with items "start" gives TopCenter in a Row but CenterStart in a
    // Column. Nulls, unmatched strings and any other element type all give TopStart.
    return remember(elementType, justify, items) {
        if (elementType == "Row") {
            when {
                justify == "center" && items == "center" -> Alignment.Center
                justify == "start" && items == "start" -> Alignment.TopStart
                justify == "end" && items == "end" -> Alignment.BottomEnd
                justify == "center" && items == "start" -> Alignment.TopCenter
                justify == "center" && items == "end" -> Alignment.BottomCenter
                justify == "start" && items == "center" -> Alignment.CenterStart
                justify == "end" && items == "center" -> Alignment.CenterEnd
                justify == "start" && items == "end" -> Alignment.BottomStart
                justify == "end" && items == "start" -> Alignment.TopEnd
                else -> Alignment.TopStart
            }
        } else if (elementType == "Column") {
            when {
                justify == "center" && items == "center" -> Alignment.Center
                justify == "start" && items == "start" -> Alignment.TopStart
                justify == "end" && items == "end" -> Alignment.BottomEnd
                justify == "center" && items == "start" -> Alignment.CenterStart
                justify == "center" && items == "end" -> Alignment.CenterEnd
                justify == "start" && items == "center" -> Alignment.TopCenter
                justify == "end" && items == "center" -> Alignment.BottomCenter
                justify == "start" && items == "end" -> Alignment.TopEnd
                justify == "end" && items == "start" -> Alignment.BottomStart
                else -> Alignment.TopStart
            }
        } else {
            Alignment.TopStart
        }
    }
}

@Composable
private fun ImageBackgroundLayoutContent(
    style: Style?,
    imageModel: ImageRequest,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val border = style?.border
    val radius = style?.radius
    val boxShadow = style?.boxShadow
    // A minimum height is added only when the surrounding meta carries a positive requireHeightDp.
    var heightModifier = modifier.deepRequiredHeight(LocalDCStyleLayoutContext.current.requireHeightDp)
    Box(
        modifier = heightModifier.dcBorderAndRadiusAndShadow(border, radius, boxShadow),
        contentAlignment = Alignment.TopStart,
    ) {
        // Because of matchParentSize, the image takes the Box's size without adding to it, so the
        // inner content Box decides the size. Crop scales the image to cover that area, and the
        // image is inset by the border widths.
        AsyncImage(
            model = imageModel,
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .borderPadding(border),
            contentScale = ContentScale.Crop
        )
        // Margin and then spacing are both applied as padding, outside to inside, before sizing
        // limits the remaining area.
        Box(
            modifier = Modifier
                .dcMargin(style?.margin)
                .dcSpacing(style?.spacing)
                .dcSizing(style?.sizing),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }
}

@Composable
private fun LayoutContent(
    elementType: String?,
    style: Style?,
    content: @Composable () -> Unit
) {
    val localDCStyleLayoutContext = LocalDCStyleLayoutContext.current
    // Children first see an empty DCStyleLayoutMeta() until the coroutine assigns the merged
    // value. The producer restarts whenever elementType, style or the parent meta changes.
    val mergedLayoutMeta by produceState(
        initialValue = DCStyleLayoutMeta(),
        elementType,
        style,
        localDCStyleLayoutContext
    ) {
        // The reflection work runs on the Default dispatcher, off the main thread.
        withContext(Dispatchers.Default) {
            // isBoxBlockLine is always copied from the parent, so this element never sets it
            // itself.
            val currentLayoutMeta = DCStyleLayoutMeta(
                fromElementType = elementType,
                justify = style?.justify,
                items = style?.items,
                isBoxBlockLine = localDCStyleLayoutContext.isBoxBlockLine
            )
            // Every property this element leaves null is taken from the surrounding layout meta.
            val properties = DCStyleLayoutMeta::class.memberProperties.associateBy { it.name }
            // Both !! calls require DCStyleLayoutMeta to have a primary constructor whose every
            // parameter name matches a member property; otherwise they throw. For example, if this
            // style has justify null and items "end", and the parent has justify "center", the
            // merged meta has justify "center" and items "end". Every parameter gets an entry,
            // even when it is null, so callBy passes explicit nulls and constructor defaults are
            // not used.
            val constructor = DCStyleLayoutMeta::class.primaryConstructor!!
            val args = constructor
                .parameters
                .associateWith { parameter ->
                    val property = properties[parameter.name]!!
                    property.get(currentLayoutMeta)
                        ?: property.get(localDCStyleLayoutContext)
                }
            val outLayoutMeta = constructor.callBy(args)
            value = outLayoutMeta
        }

    }
    // The merged meta, not the parent's, is handed to DCStyleContextProvider around the content.
    DCStyleContextProvider(meta = mergedLayoutMeta) {
        content()
    }
}

/**
 * A null, zero or negative height leaves the modifier unchanged. A value of 120.dp becomes
 * heightIn(min = 120.dp).
 */
private fun Modifier.deepRequiredHeight(requireHeightDp: Dp?): Modifier {
    var modifier = this
    if (requireHeightDp != null && requireHeightDp > 0.dp) {
        modifier = modifier.heightIn(min = requireHeightDp)
    }
    return modifier
}


private fun Modifier.dcAllStyle(style: Style?): Modifier {
    val backgroundColor = style?.background?.color
    val border = style?.border
    val radius = style?.radius
    val boxShadow = style?.boxShadow
    val spacing = style?.spacing
    val margin = style?.margin
    val sizing = style?.sizing
    // Modifier order runs from outside to inside. Margin comes first, so it lies outside the
    // shadow and border. The background is drawn before spacing, so the padding area is colored.
    // Sizing comes last, so width and height apply to the area inside margin and spacing.
    return this
        .dcMargin(margin)
        .dcBorderAndRadiusAndShadow(border, radius, boxShadow)
        .dcBackgroundColor(backgroundColor)
        .dcSpacing(spacing)
        .dcSizing(sizing)
}


private fun Modifier.dcBackgroundColor(
    backgroundColor: Color?,
): Modifier {
    // When backgroundColor is null, getColor receives null for both value and opacity.
    val color = DCStyleUtils.getColor(backgroundColor?.value, backgroundColor?.opacity)
    return this.background(
        color
    )
}

private fun Modifier.dcBorderAndRadiusAndShadow(
    border: Border?, radius: Radius?, boxShadow: Shadow?
): Modifier {
    // Missing parts are replaced with default-constructed objects, so the shadow and border
    // modifiers are always added.
    val dcBorder = border ?: Border()
    val dcRadius = radius ?: Radius()
    val dcBoxShadow = boxShadow ?: Shadow()
    // Destructuring is by position: the first component of Border is used as the stroke width and
    // the seventh as the color.
    val (
        borderWidth,
        _,
        _,
        _,
        _,
        _,
        borderColor
    ) = dcBorder
    val (
        _topLeft,
        _topRight,
        _bottomRight,
        _bottomLeft,
    ) = dcRadius
    val (
        _offsetX,
        _offsetY,
        _blurRadius,
        _color
    ) = dcBoxShadow
    // Corners are listed top-left, top-right, bottom-right, bottom-left, matching
    // RoundedCornerShape's topStart, topEnd, bottomEnd, bottomStart. In right-to-left layouts, the
    // left and right corners therefore swap.
    val radiusInput = listOf(
        CornerSize(_topLeft.toFloat().dp),
        CornerSize(_topRight.toFloat().dp),
        CornerSize(_bottomRight.toFloat().dp),
        CornerSize(_bottomLeft.toFloat().dp)
    )
    val shape = RoundedCornerShape(
        radiusInput[0],
        radiusInput[1],
        radiusInput[2],
        radiusInput[3],
    )
    // The shadow is added before the border and uses the same shape. For example, offsets 2 and 4
    // become DpOffset(2.dp, 4.dp).
    val shadowed = this
        .customShadow(
            _blurRadius.toFloat().dp,
            DCStyleUtils.getColor(_color?.value, _color?.opacity),
            shape,
            0.dp,
            DpOffset(_offsetX.toFloat().dp, _offsetY.toFloat().dp),
            true
        )
    // The stroke uses only the single Border width. Per-side widths affect only the inner padding
    // set by getPadding.
    return shadowed.border(
        borderWidth.toFloat().dp,
        DCStyleUtils.getColor(borderColor?.value, borderColor?.opacity),
        shape
    )

}

private fun Modifier.dcSizing(sizing: Sizing?): Modifier {
    val _sizing = sizing ?: Sizing()
    val height = _sizing.height
    val width = _sizing.width
    // Auto fills the available height, and a pixel value is used directly as dp. A percent becomes
    // a fraction, so 50 gives fillMaxHeight(0.5f). A percent of zero or less adds nothing, and an
    // unknown unit logs a warning and adds nothing.
    val heightModifier: Modifier = when (height) {
        is AutoSizeUnit -> Modifier.fillMaxHeight()
        is PixelSizeUnit -> Modifier.height(height.value.toFloat().dp)
        is PercentSizeUnit -> if (height.value > 0) Modifier.fillMaxHeight(height.value / 100.toFloat()) else Modifier
        is UnknownSizeUnit -> {
            DCLogger.log(LogLevel.Warn) { "[UICORE] Style UnknownSizeUnit dcSizing height = $height" }
            Modifier
        }
        else -> Modifier
    }

    val widthModifier: Modifier = when (width) {
        is AutoSizeUnit -> Modifier.fillMaxWidth()
        is PixelSizeUnit -> Modifier.width(width.value.toFloat().dp)
        is PercentSizeUnit -> if (width.value > 0) Modifier.fillMaxWidth(width.value / 100.toFloat()) else Modifier
        is UnknownSizeUnit -> {
            DCLogger.log(LogLevel.Warn) { "[UICORE] Style UnknownSizeUnit dcSizing width = $width" }
            Modifier
        }
        else -> Modifier
    }

    // The width modifier goes before the height modifier.
    return this
        .then(widthModifier)
        .then(heightModifier)
        .widthIn(Dp.Unspecified, Dp.Unspecified)
        .heightIn(Dp.Unspecified, Dp.Unspecified)

}


/**
 * A per-side value overrides its axis value, and zero or negative values count as unset. For
 * example, horizontal 8 with left 12 gives left 12, right 8, and top and bottom 0 when vertical is
 * 0.
 */
private fun Modifier.dcSpacing(spacing: Spacing?): Modifier {
    var top: Dp = 0.dp
    var left: Dp = 0.dp
    var bottom: Dp = 0.dp
    var right: Dp = 0.dp
    if (spacing != null) {
        if (spacing.horizontal > 0) {
            left = spacing.horizontal.toFloat().dp
            right = spacing.horizontal.toFloat().dp
        }
        if (spacing.vertical > 0) {
            top = spacing.vertical.toFloat().dp
            bottom = spacing.vertical.toFloat().dp
        }
        if (spacing.top > 0) top = spacing.top.toFloat().dp
        if (spacing.left > 0) left = spacing.left.toFloat().dp
        if (spacing.bottom > 0) bottom = spacing.bottom.toFloat().dp
        if (spacing.right > 0) right = spacing.right.toFloat().dp
    }
    return this
        .padding(
            PaddingValues(
                left, top, right, bottom
            )
        )

}

/**
 * Sides are resolved the same way as in dcSpacing. Because dcAllStyle calls this first, it sits
 * outside the border and background.
 */
private fun Modifier.dcMargin(spacing: Spacing?): Modifier {
    var top: Dp = 0.dp
    var left: Dp = 0.dp
    var bottom: Dp = 0.dp
    var right: Dp = 0.dp
    if (spacing != null) {
        if (spacing.horizontal > 0) {
            left = spacing.horizontal.toFloat().dp
            right = spacing.horizontal.toFloat().dp
        }
        if (spacing.vertical > 0) {
            top = spacing.vertical.toFloat().dp
            bottom = spacing.vertical.toFloat().dp
        }
        if (spacing.top > 0) top = spacing.top.toFloat().dp
        if (spacing.left > 0) left = spacing.left.toFloat().dp
        if (spacing.bottom > 0) bottom = spacing.bottom.toFloat().dp
        if (spacing.right > 0) right = spacing.right.toFloat().dp
    }
    return this
        .padding(
            PaddingValues(
                left, top, right, bottom
            )
        )
}

/**
 * The content is inset by the per-side border widths.
 */
private fun Modifier.borderPadding(border: Border?): Modifier {
    return this
        .padding(
            getPadding(border)
        )
}

/**
 * For example, horizontal 2 with top 4 gives left 2, right 2, top 4 and bottom 0. A null border
 * gives zero padding on every side.
 */
private fun getPadding(border: Border?): PaddingValues {
    var top: Dp = 0.dp
    var left: Dp = 0.dp
    var bottom: Dp = 0.dp
    var right: Dp = 0.dp
    if (border != null) {
        if (border.horizontal > 0) {
            left = border.horizontal.toFloat().dp
            right = border.horizontal.toFloat().dp
        }
        if (border.vertical > 0) {
            top = border.vertical.toFloat().dp
            bottom = border.vertical.toFloat().dp
        }
        if (border.top > 0) top = border.top.toFloat().dp
        if (border.left > 0) left = border.left.toFloat().dp
        if (border.bottom > 0) bottom = border.bottom.toFloat().dp
        if (border.right > 0) right = border.right.toFloat().dp
    }
    return PaddingValues(
        left, top, right, bottom
    )
}
