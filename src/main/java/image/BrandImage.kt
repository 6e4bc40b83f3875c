package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * Loads the image at [imageUrl] with Coil into the given space. [loadingIcon] shows while it loads
 * and [failureIcon] when it fails or the URL is null; with neither, the space stays empty.
 */
@Composable
fun BrandImage(
    imageUrl: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    loadingIcon: Painter? = null,
    failureIcon: Painter? = null,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = imageUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = loadingIcon,
        error = failureIcon,
        fallback = failureIcon,
        contentScale = contentScale,
    )
}
