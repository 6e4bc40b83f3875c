/*
 * Draws one sidebar grid cell as a 70dp square brand image with 12dp top padding and 4dp rounded
 * corners. The caller supplies the item list and a click callback. Compose invokes the object with
 * a grid scope and an index. The object looks up the item at that index and builds an https
 * picture URL from it. It then hands the callback, the item and the current context to
 * BrandRecommendClickAction, which becomes the click handler. Loading and failure both show the
 * same default drawable, and Crop fills the clipped square.
 */
package app.navigation.sidebar

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import sidebar3.SidebarCustomNavItem
import app.compose.common.noIndicationClickable
import app.navigation5.SidebarAction
import app.navigation5.SidebarItemAnalyticsInfo
import image.BrandImage
import app.startup3.DrawableResources

class GridItemLambda(
    val items: List<Any>,
    val itemContent: (SidebarAction, SidebarItemAnalyticsInfo) -> Unit,
) {
    /**
     * Composable 函式用於選單項目的呈現。
     * 為什麼要用 @Composable 呢？因為裡面會加上 Composable 的方法，不然會編譯錯誤。
     * @param scope 決定 LazyGridItem 的 scope 資訊
     * @param index 該 item 在 list 中的位置。
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // Every element reached through the grid's indices must be a SidebarCustomNavItem, or this
        // unchecked cast throws.
        val item = items[index] as SidebarCustomNavItem
        val context = LocalContext.current
        val imageUrl =
            item.picUrl?.let {
                when {
                    // Already-absolute https URLs keep their scheme and http ones are upgraded to
                    // https; both still get the "/t/" swap.
                    it.startsWith("https://") -> it
                    it.startsWith("http://") -> it.replace("http://", "https://")
                    // A value starting with "/" gets only "https:" prepended, which completes a
                    // protocol-relative "//host" form; other values with no scheme get the full
                    // prefix.
                    it.startsWith("/") -> "https:$it"
                    else -> "https://$it"
                }.replace("/t/", "/o/")
            } ?: ""
        val name = item.title
        BrandImage(
            imageUrl = imageUrl,
            contentDescription = name,
            modifier =
                Modifier
                    .padding(top = 12.dp)
                    .size(70.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .noIndicationClickable(
                        enabled = true,
                        // itemContent 是點擊事件處理。
                        onClick = BrandRecommendClickAction(itemContent, item, context),
                    ),
            contentScale = ContentScale.Crop,
            loadingIcon = painterResource(id = DrawableResources.multi_layer_category_default),
            failureIcon = painterResource(id = DrawableResources.multi_layer_category_default),
        )
    }
}
