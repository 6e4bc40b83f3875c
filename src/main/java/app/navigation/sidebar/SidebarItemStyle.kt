package app.navigation.sidebar

import androidx.annotation.ColorRes
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resource.ids.ColorRes2

/**
 * Text and spacing of the rows of the sidebar's content layer: second-level rows (with or without
 * children) are bold and larger, third-level rows are lighter and indented by their divider.
 */
enum class SidebarItemStyle(
    val dividerMargin: Dp,
    val titleEndMargin: Dp,
    val titleBottomMargin: Dp,
    @ColorRes val textColorRes: Int,
    val fontSize: Dp,
    val fontWeight: FontWeight,
) {
    SECOND_HAS_CHILD(0.dp, 8.dp, 16.dp, ColorRes2.cms_color_black, 16.dp, FontWeight.Bold),
    SECOND_NO_CHILD(0.dp, 16.dp, 16.dp, ColorRes2.cms_color_black, 16.dp, FontWeight.Bold),
    THIRD(16.dp, 16.dp, 12.dp, ColorRes2.cms_color_black_735, 14.dp, FontWeight.Normal),
}
