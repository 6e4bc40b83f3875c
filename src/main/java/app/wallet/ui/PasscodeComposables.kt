/*
 * Holds a lazy grid item composable that draws only an empty spacer 40 dp tall, used as a vertical
 * gap and shared.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PasscodeComposables {
    val spacerLambda: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(40.dp))
    }
}
