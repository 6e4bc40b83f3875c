/*
 * Draws the brand header inside a Box in this order: the collapsing image, a toolbar with menu and
 * share buttons, a collapsing title with logo and name, then status bar colouring. Brand data and
 * the collapse factor arrive as State, so reading their values ties recomposition to them. Whether
 * the image URL is non-empty decides the toolbar background, the title's isBrand flag and the
 * status bar colour. The toolbar icon tint comes from a derived state built on both inputs.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColors
import brand.BrandImageInfo
import theme.AppColors

@Composable
fun BoxScope.ProductBrandImageView(brandImageData: State<BrandImageInfo>, imageHeight: Dp, toolbarHeight: Dp, collapsingFactor: State<Float>, onMenuClick: () -> Unit, onShareClick: () -> Unit) {
    // Height of the status bar inset. The toolbar pads itself with statusBarsPadding, so the image
    // bounds below must include this height too.
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val modifier = Modifier.align(Alignment.TopCenter)
    val imageUrl = brandImageData.value.imageUrl
    // Status bar plus toolbar. A 24dp inset and a 56dp toolbar give 80dp, so with a 200dp
    // imageHeight the image call receives 280dp and 80dp.
    val bodyPadding = statusBarPadding + toolbarHeight
    val hasImage = brandImageData.value.imageUrl.isNotEmpty()
    // Called before TopAppBar, so the toolbar, placed later in the Box, draws over the image.
    collapsingBrandImage(modifier, imageUrl, bodyPadding + imageHeight, bodyPadding, collapsingFactor)
    // With no image URL the toolbar takes the app toolbar colour. With an image it stays
    // transparent so the image shows through.
    TopAppBar(
        modifier = Modifier
            .statusBarsPadding()
            .height(toolbarHeight),
        backgroundColor = if (brandImageData.value.imageUrl.isEmpty()) AppColors.toolbarColor else Color.Transparent,
        contentColor = Color.Transparent,
        elevation = 0.dp,
        content = {
            val colorId by remember { derivedStateOf(ToolbarIconColorProvider(collapsingFactor, brandImageData)) }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Both icons use colorId. remember has no keys, so the derived state keeps the
                // State objects from the first composition and updates only when the values it
                // reads change.
                IconButton(onClick = onMenuClick, modifier = Modifier.align(Alignment.CenterStart)) {
                    MenuIcon(colorId)
                }
                IconButton(onClick = onShareClick, modifier = Modifier.align(Alignment.CenterEnd)) {
                    ShareIcon(colorId)
                }
            }
        }
    )
    // The title gets the image height as its start size and the toolbar height as its end size.
    // isBrand is true only when an image URL exists.
    CollapsingBrandTitle(
        logo = brandImageData.value.logoUrl,
        brand = brandImageData.value.brandDisplayName,
        initialHeightDp = imageHeight,
        finalHeightDp = toolbarHeight,
        collapsingFactor = collapsingFactor,
        isBrand = hasImage,
    )
    // Passing a lambda moves the read of the factor into StatusBarColorControl.
    StatusBarColorControl(hasImage) { collapsingFactor.value }
}

/**
 * Sets the bar colour on each composition. Only a factor of exactly 1f counts as collapsed, so
 * 0.99 with an image still leaves the bar transparent. Status icons are always light.
 */
@Composable
fun StatusBarColorControl(hasImage: Boolean, collapsingFactor: () -> Float) {
    val systemUiController: SystemUiController = rememberSystemUiController()
    // Opaque status bar once fully collapsed or when there is no brand image
    systemUiController.setStatusBarColor(
        color = if (collapsingFactor() == 1f || !hasImage) AppColors.statusBarColor else Color.Transparent,
        darkIcons = false
    )
}

/**
 * Draws the menu glyph string resource as a bitmap, coloured by the theme's navigation font colour
 * with ColorRes2.default_sub_theme_color passed alongside. The tint argument is applied on top.
 */
@Composable
fun MenuIcon(tint: Color) {
    // The drawable is created and converted to a bitmap on every composition.
    Icon(
        bitmap = createStateIconDrawable(
            LocalContext.current,
            StringRes2.ico_menu,
            textColor = ThemeColorManager.getInstance()
                .getSubThemeColorRes(ThemeColors.getNaviFontColor(), ColorRes2.default_sub_theme_color)
        ).toBitmap().asImageBitmap(),
        contentDescription = "hamburger",
        tint = tint
    )
}

/**
 * Works like MenuIcon but uses the share glyph.
 */
@Composable
fun ShareIcon(tint: Color) {
    Icon(
        bitmap = createStateIconDrawable(
            LocalContext.current,
            StringRes2.ico_share_2,
            textColor = ThemeColorManager.getInstance()
                .getSubThemeColorRes(ThemeColors.getNaviFontColor(), ColorRes2.default_sub_theme_color)
        ).toBitmap().asImageBitmap(), contentDescription = "hamburger",
        tint = tint
    )
}
