/*
 * Holds shared composable lambdas: an empty content block and a pager page renderer.
 */
package cyletix

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletons {
  val lambda1: @Composable () -> Unit = {}

  /**
   * Each page fills the available space and shows its index as text at the top start corner.
   */
  val lambda2: @Composable PagerScope.(Int) -> Unit = { i ->
            Box(Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart) {
                // For example, page index 2 is shown as "page 2".
                Text("page $i")
            }
    }
}
