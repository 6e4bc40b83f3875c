/*
 * Shows a centered loading spinner within the area the modifier gives, using the shared lambda
 * from LoadingContentLambdas.
 */
package barcode.widget.ui

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box

@Composable
fun LoadingContent(modifier: GlanceModifier = GlanceModifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center, content = LoadingContentLambdas.loadingIndicatorLambda)
}
