/*
 * Provides two reusable composable item lambdas for the multi-layer sidebar: a 4dp Spacer for grid
 * items and a divider Box for list items. The Box is 9dp tall and has 4dp vertical padding applied
 * before its background. As a result, only the inner strip of about 1dp (9 minus 4 minus 4) is
 * painted with cms_color_black_350, leaving transparent gaps above and below the line. Both are
 * held as vals, so every call site shares the same lambda instances.
 */
package app.navigation.sidebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resource.ids.ColorRes

object MultiLayerContentComposables {

    /**
     * 單一、獨立出來的 Spacer Composable lambda。
     *
     * 此 lambda 包含 `Spacer` Composable，用於在 Grid 介面中
     * 作為項目間的視覺間隔。
     *
     */
    val spacerContentLambda: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(4.dp))
    }

    /**
     * 單一、獨立出來的 Box Composable lambda。
     *
     * 此 lambda 包含 `Box` Composable，用於在列表中
     * 呈現自定義背景與間隔的內容區塊。
     *
     */
    val boxContentLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(9.dp)
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .background(color = colorResource(id = ColorRes.cms_color_black_350)),
        )
    }
}
