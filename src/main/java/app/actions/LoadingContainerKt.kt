/*
 * Draws the content full-screen and, while isLoading is true, a centered 40 dp progress indicator
 * over it.
 */
package app.actions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resource.ids.ColorRes

@Composable
fun LoadingContainer(
    isLoading: Boolean,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Content is emitted before the indicator so the Box draws the indicator on top; when
        // isLoading is false only the content shows.
        content()
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                color = colorResource(ColorRes.cms_color_black_20),
            )
        }
    }
}
