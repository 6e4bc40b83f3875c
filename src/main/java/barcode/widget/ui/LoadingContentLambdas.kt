/*
 * Holds the loading spinner's content as one stored composable lambda, a 60dp circular progress
 * indicator, which LoadingContent passes as its Box content.
 */
package barcode.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.size

internal object LoadingContentLambdas {
    val loadingIndicatorLambda: @Composable () -> Unit = {
        CircularProgressIndicator(
            modifier = GlanceModifier.size(60.dp)
        )
    }
}
