/*
 * Holds shared composable lambdas for a tab screen: one that draws nothing, and one pager page
 * that fills its space with a label.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object CouponMainTabSingletons {
    val tabLambda1: @Composable () -> Unit = {}

    val tabLambda2: @Composable PagerScope.(Int) -> Unit = { it: Int ->
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The argument is the page index the pager passes, so page 2 shows "page 2".
            Text(text = "page " + it)
        }
    }
}
