/*
 * Renders a recommendation loading placeholder through Compose inside the holder's ComposeView.
 * Each bind replaces the content with a grid-style recommendLoadingView. The item's column count
 * sets its item count. Its row count is the recommendation max count, or the item's own row count
 * when product info or that max is null.
 */
package app.cms.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.cms.data.ProductInfoItem
import app.cms.recommend2.recommendLoadingView
import app.marketing.DisplayStyle
import app.wallet.ui.IdResources
import app.theme.setNyThemeContentView

class CmsRecommendProductsViewHolder(itemView: View) : CmsViewHolder<Any>(itemView) {
    internal val rootView: View = itemView

    override fun bind(item: Any) {
        val productInfoItem = item as ProductInfoItem
        rootView.findViewById<ComposeView>(IdResources.recommend_products_compose_view).apply {
            // Tie the composition to the view tree's lifecycle when one is attached
            if (rootView.findViewTreeLifecycleOwner() != null) {
                // Without a view tree lifecycle owner, the ComposeView keeps its current
                // composition strategy.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            }
            setNyThemeContentView {
                recommendLoadingView(
                    cmsTitle = productInfoItem.title,
                    cmsSpaceInfo = productInfoItem.spaceInfo,
                    viewType = DisplayStyle.Grid,
                    itemCount = productInfoItem.columnCount,
                    rowCount = productInfoItem.productInfo?.recommendationMaxCount
                        ?: productInfoItem.rowCount,
                )
            }
        }
    }
}
