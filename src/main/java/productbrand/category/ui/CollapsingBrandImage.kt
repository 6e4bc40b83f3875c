package productbrand.category.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.lerp
import image.BrandImage
import theme.AppColors

/**
 * Animates the brand-image Box height between [startHeight] and [endHeight] based on
 * [collapsingFactor] (0 = [startHeight], 1 = [endHeight]).
 *
 * The image fades out as [collapsingFactor] increases; when a non-empty [imageUrl] is present a
 * transparent-to-[AppColors.gradientBottom] vertical gradient overlay fades out with it.
 *
 * @param modifier Modifier applied to the outer Box.
 * @param imageUrl URL of the brand image.  An empty or null value shows a plain white background.
 * @param startHeight Height of the Box when [collapsingFactor] == 0.
 * @param endHeight Height of the Box when [collapsingFactor] == 1.
 * @param collapsingFactor Live 0..1 progress value.
 */
@Composable
fun collapsingBrandImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    startHeight: Dp,
    endHeight: Dp,
    collapsingFactor: State<Float>
) {
    // Keying remember on collapsingFactor.value recreates the derived state on every progress
    // change, so the recomposition tracks each new factor.
    val height by remember(collapsingFactor.value) {
        derivedStateOf {
            // Example: startHeight 200.dp, endHeight 56.dp, factor 0.5 gives 128.dp; factors
            // outside 0..1 extrapolate beyond the range.
            lerp(startHeight, endHeight, collapsingFactor.value)
        }
    }
    // Null or empty URL gets plain white, since no image will cover the background.
    val backgroundGradientColor = if (imageUrl.isNullOrEmpty()) {
        Color.White
    } else {
        AppColors.brandImageBackground
    }
    val containerModifier = modifier
        .height(height)
        .fillMaxWidth()
        .background(backgroundGradientColor)
    // BottomCenter alignment keeps the image and gradient anchored to the bottom edge while the
    // height shrinks.
    Box(
        modifier = containerModifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        // Without a URL only the sized background Box is drawn; this early return also smart-casts
        // imageUrl to non-null below.
        if (imageUrl.isNullOrEmpty()) return@Box
        // Alpha is 1 - factor: fully opaque at 0, invisible at 1, 0.75 at factor 0.25.
        BrandImage(
            imageUrl = imageUrl,
            contentDescription = "brandImage",
            modifier = Modifier
                .fillMaxSize()
                .alpha(1f - collapsingFactor.value),
            contentScale = ContentScale.Crop
        )
        // Drawn after the image so the gradient sits on top; it uses the same alpha so both fade
        // together.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .alpha(1f - collapsingFactor.value)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            AppColors.gradientBottom
                        )
                    )
                )
        )
    }
}
