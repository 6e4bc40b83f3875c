package product.firstscreen.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import adapter.BaseViewHolder
import app.marketing.DisplayStyle
import app.productdisplay.ProductRecommendProductModel
import app.recommend.ui.RecommendCustomUISetting
import app.recommend.ui.RecommendProductLayout
import app.wallet.ui.IdResources
import app.theme.setNyThemeContentView

internal class ProductRecommendViewHolder(itemView: View) :
    BaseViewHolder<ProductRecommendProductModel>(itemView) {

    /**
     * Passed to RecommendProductLayout; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelStoreOwner: ViewModelStoreOwner

    override fun bind3(element: ProductRecommendProductModel) {
        val composeView = itemView.findViewById<ComposeView>(IdResources.compose_container)
        itemView.findViewTreeLifecycleOwner()?.let {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // The row is hidden only when loading has finished and there are no products. While it is
        // still loading, an empty list is rendered, with isLoading passed through to the layout.
        if (element.isLoading.not() && element.wrapper.products.isEmpty()) {
            itemView.setPadding(0, 0, 0, 0)
            itemView.isVisible = false
        } else {
            // Visibility is set again here because a recycled holder may have been hidden by an
            // earlier bind.
            itemView.isVisible = true
            composeView.setNyThemeContentView {
                RecommendProductLayout(
                    isLoading = element.isLoading,
                    products = element.wrapper.products,
                    setting = RecommendCustomUISetting(
                        title = element.wrapper.title,
                        titleSize = 18,
                        titleMarginTop = 15,
                        titleMarginStart = 8,
                        titleFontWeight = FontWeight.Bold,
                        titleMarginBottom = 15,
                        itemBorderMargin = 0,
                        copyRight = RecommendCustomUISetting.CopyRight(wording = element.wrapper.copyright)
                    ),
                    trackingInfo = element.wrapper.trackingInfo,
                    viewType = DisplayStyle.Carousel,
                    viewModelStoreOwner = viewModelStoreOwner
                )
            }
        }
    }
}
