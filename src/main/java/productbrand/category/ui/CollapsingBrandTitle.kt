/*
 * Draws a header title that slides and shrinks from an expanded to a collapsed toolbar as a 0..1
 * collapse factor rises. An optional round logo fades out and moves to the top. During its layout
 * it also stores its measured width plus a gap in a remembered state. The title's layout reads
 * that state to offset itself and narrow its width. Position, width, scale and line count are each
 * driven by the factor, so 0 gives the expanded layout and 1 the collapsed one.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.android.material.math.MathUtils

import app.resource.ids.DimenRes2
import kotlin.math.roundToInt
import image.BrandImage
import app.ui.customtext.VerticalColorSplitText
import theme.AppColors

@Composable
internal fun CollapsingBrandTitle(
    logo: String?,
    brand: String,
    initialHeightDp: Dp,
    finalHeightDp: Dp,
    collapsingFactor: State<Float>,
    isBrand: Boolean,
) {
    val density = LocalDensity.current

    with(density) {
        val halfInitialYPx = (initialHeightDp / 2).toPx()
        // The expanded vertical centre is initialTitleYPx minus halfInitialYPx; e.g. 100dp initial
        // and 56dp final at density 1 gives 156 − 50 = 106, so a 52px logo starts at y = 80.
        val initialTitleYPx = (initialHeightDp + finalHeightDp).toPx()
        val finalHeightPx = finalHeightDp.toPx()
        val defaultInset = dimensionResource(DimenRes2.toolbar_default_inset).toPx()

        // Stays 0 when there is no logo, so the title then starts at x = 0 and gives up no width
        // while expanded.
        val widthState = remember { mutableStateOf(0f) }

        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .statusBarsPadding()
            .wrapContentHeight()

        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            if (!logo.isNullOrEmpty()) {
                val spacePx = LogoGap.toPx()
                BrandImage(
                    imageUrl = logo, contentDescription = "logo", modifier = Modifier
                        .size(LogoSize)
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // Written during measurement and read by the title's layout below,
                            // which is the second child of the Box.
                            widthState.value = placeable.width.toFloat() + spacePx
                            // Moves from the expanded centred position to y = 0 as the factor
                            // reaches 1, while the alpha below fades the logo out.
                            val yPx = MathUtils.lerp(
                                initialTitleYPx - halfInitialYPx - placeable.height / 2,
                                0f,
                                collapsingFactor.value,
                            )
                            layout(placeable.width, placeable.height) {
                                placeable.placeRelative(0, yPx.roundToInt())
                            }
                        }
                        .clip(CircleShape)
                        .alpha(1f - collapsingFactor.value),
                )
            }

            // The title gives up the logo's width, which moves towards the collapsed inset
            val titleModifier = Modifier
                .wrapContentSize()
                .layout { measurable, constraints: Constraints ->
                    val finalWidth = defaultInset * 0.9f
                    // Worked example at density 1: widthState 64 (52 + 12) and inset 56 give
                    // finalWidth 50.4, so at factor 0.5 the title gives up 57.2px.
                    val width =
                        MathUtils.lerp(widthState.value, finalWidth, collapsingFactor.value)
                    // Shrinks only maxWidth by the blended width, so the text wraps or ellipsizes
                    // within the space left beside the logo.
                    val nextContstraints = constraints.copy(
                        maxWidth = (constraints.maxWidth - width).roundToInt()
                    )
                    val placeable = measurable.measure(nextContstraints)
                    layout(placeable.width, placeable.height) {
                        // The horizontal offset ends at half the collapsed width rather than the
                        // full width that was taken from the constraints.
                        val xPx =
                            MathUtils
                                .lerp(widthState.value, finalWidth / 2, collapsingFactor.value)
                                .roundToInt()

                        // Ends vertically centred within the collapsed bar height.
                        val yPx = MathUtils.lerp(
                            initialTitleYPx - halfInitialYPx - placeable.height / 2,
                            (finalHeightPx - placeable.height) / 2,
                            collapsingFactor.value,
                        ).roundToInt()
                        placeable.placeRelative(xPx, yPx)
                    }
                }
                .graphicsLayer {
                    // The 90% scale is applied at draw time, so it does not change the measured
                    // size used above.
                    scaleX = MathUtils.lerp(1f, 0.9f, collapsingFactor.value)
                    scaleY = MathUtils.lerp(1f, 0.9f, collapsingFactor.value)
                }

            // Three lines are allowed whenever the factor is below exactly 1.
            val maxTitleLines = if (collapsingFactor.value == 1f) 1 else 3
            VerticalColorSplitText(
                modifier = titleModifier,
                text = brand,
                color = AppColors.titleText,
                secondColor = if (isBrand) Color.White else Color.Black,
                lineHeight = finalHeightPx,
                fontSize = 20.dp.toSp(),
                fontWeight = FontWeight.Bold,
                textOverflow = TextOverflow.Ellipsis,
                maxLines = maxTitleLines,
            )
        }
    }
}

internal val LogoSize = 52.dp
internal val LogoGap = 12.dp
