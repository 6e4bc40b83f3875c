/*
 * Draws SKU option chips for one option group in a vertical grid and reports chip taps through the
 * caller's callback. ProductSkuOptionChipGroup walks the group's children, skips those that are
 * not visible, and builds one ProductSkuOptionChip per remaining wrapper. Each chip takes its
 * fill, border and text color from the wrapper's isSelected and isEnable flags. Its width is
 * stretched by a custom layout modifier so that about four chips share a row.
 */
package storestock.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.ComposeCmsColor
import app.compose.common.ChipVerticalGrid
import app.compose.common.dpToSp
import app.resource.ids.ColorRes2
import app.salepage3.DimenUtils
import app.sku.ProductSkuOptionGroup
import product.option.ProductSkuOptionWrapper

@Composable
fun ProductSkuOptionChip(
    wrapper: ProductSkuOptionWrapper,
    square: Boolean,
    onSkuChipClick: (ProductSkuOptionWrapper) -> Unit
) {
    val context = LocalContext.current
    val border = BorderStroke(
        1.dp,
        colorResource(ColorRes2.cms_color_black_350)
    )
    val cmsColor = ComposeCmsColor.current

    // A chip is at least a quarter of the available width, after 24dp are taken off
    fun Modifier.chipWidth(): Modifier = layout { measurable, constraints ->
        val newConstraints = constraints.copy(
            minWidth = constraints.maxWidth.minus(
                DimenUtils.dpToPx(24f, context.resources.displayMetrics)
            ) / 4
        )
        // Only the minimum width is raised, so a chip with long text can still grow up to the
        // incoming maximum width. For example, with a maxWidth of 1080px and 24dp equal to 72px,
        // the minimum width is (1080 - 72) / 4 = 252px.
        val placeable = measurable.measure(newConstraints)
        // Reports the measured size unchanged and places the content at the start edge, so the
        // modifier affects only width, not position.
        layout(placeable.width, placeable.height) {
            placeable.placeRelative(0, 0)
        }
    }

    val paddingValue = 8.dp
    val chipShape = RoundedCornerShape((if (square) 0 else 2).dp)

    Surface(
        modifier = Modifier
            .defaultMinSize(
                minHeight = DimenUtils.dpToSp(36f, context.resources.displayMetrics).dp
            )
            .selectable(
                selected = wrapper.isSelected,
                onClick = { onSkuChipClick.invoke(wrapper) }
            )
            .chipWidth(),
        shape = chipShape,
        color = if (wrapper.isSelected) cmsColor.redColor else Color.White,
        border = if (wrapper.isSelected) null else border
    ) {
        // Selection wins over enablement, so a selected chip shows white text even if isEnable is
        // false. Unselected chips use black text when enabled and a faded black when disabled.
        val textColor = if (wrapper.isSelected) cmsColor.whiteColor
        else if (wrapper.isEnable) colorResource(ColorRes2.cms_color_black)
        else colorResource(ColorRes2.cms_color_black_40)
        Text(
            text = wrapper.name,
            modifier = Modifier
                .padding(paddingValue)
                .wrapContentHeight(Alignment.CenterVertically),
            color = textColor,
            fontSize = 13.dp.dpToSp(),
            textAlign = TextAlign.Center

        )
    }
}

@Composable
fun ProductSkuOptionChipGroup(
    optionGroup: ProductSkuOptionGroup,
    square: Boolean,
    onSkuChipClick: (ProductSkuOptionWrapper) -> Unit
) {
    ChipVerticalGrid(spacing = 8.dp) {
        // Wrappers keep their order from children, and invisible ones take no grid slot at all.
        optionGroup.children.forEach { wrapper ->
            if (wrapper.isVisible) {
                // Every chip shares the same square flag and click callback, so shape and tap
                // handling stay consistent within a group.
                ProductSkuOptionChip(
                    wrapper = wrapper,
                    square = square,
                    onSkuChipClick = onSkuChipClick
                )
            }
        }
    }
}
