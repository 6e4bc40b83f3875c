/*
 * Holds a shared composable item lambda that draws an empty 50dp-tall Box. The same lambda can be
 * reused wherever the first-layer list needs a fixed blank gap.
 */
package app.navigation.sidebar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object FirstLayerComposables {

    /**
     * 一個 Composable lambda，在第一層列表中放入高度 50dp 的空白 Box。
     *
     **/
    val firstLayerBoxLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.height(50.dp),
        )
    }
}
