/*
 * Supplies Compose colors for the themed UI: each color is read from a ThemeColorManager when one
 * is present and otherwise falls back to a fixed resource color from the context. The composable
 * current accessor builds a new instance on every read and passes no manager in inspection mode,
 * so previews only see resource colors.
 */
package app.compose.common

import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.resource.ids.R
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager

class ComposeCmsColor(
    val context: Context,
    val colors: ThemeColorManager?
) {

    /**
     * Each getter recomputes its color on every read instead of storing it.
     */
    val primaryColor: Color get() = Color(colors?.getMainThemeColor() ?: context.getColor(R.color.default_main_theme_color))
    /**
     * With a manager, redColor and whiteColor come from the primary button background and text
     * colors.
     */
    val redColor: Color get() = Color(colors?.getPrimaryButtonBgColor() ?: context.getColor(R.color.cms_color_regularRed))
    val whiteColor: Color get() = Color(colors?.getPrimaryButtonTextColor() ?: context.getColor(R.color.cms_color_white))
    val alertColor: Color get() = Color(colors?.getSecondaryButtonTextColor() ?: context.getColor(R.color.cms_color_regularRed))
    val secondaryColor: Color get() = Color(colors?.getSubThemeColor() ?: context.getColor(R.color.default_sub_theme_color))

    /**
     * The theme color stored under [customKey] when CMS colors are on; otherwise, or in preview, the
     * resource color [id].
     */
    fun getColor(customKey: ThemeColorKey, @ColorRes id: Int): Int =
        colors?.resolveColor(context.getColor(id), id, customKey.name) ?: context.getColor(id)

    companion object {
        val current: ComposeCmsColor @Composable get() {
            val context = LocalContext.current
            return ComposeCmsColor(context, if (LocalInspectionMode.current) null else ThemeColorManager.getInstance())
        }
    }
}
