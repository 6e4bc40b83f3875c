package productbrand.category.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import brand.BrandImageInfo
import theme.AppColors

// Dark content once fully opaque or without an image, white while over the image
internal class ToolbarIconColorProvider(
    val alphaState: State<Float>,
    val contentState: State<BrandImageInfo>,
) : () -> Color {
    override fun invoke(): Color {
        // Exact comparison with 1f, so any alpha below full opacity over an image keeps content
        // white.
        return if (alphaState.value == 1f || contentState.value.imageUrl.isEmpty()) {
            AppColors.contentDark
        } else {
            Color.White
        }
    }
}
