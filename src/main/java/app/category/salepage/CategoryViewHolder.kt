/*
 * Groups the RecyclerView view holders for the sale page category list, one nested class per row
 * kind. Most holders only look up their child views once, at construction. The product card
 * holders also keep the view model and lifecycle owners passed in, and they expose a mutable
 * product slot that binding fills. The banner holder attaches its own click listener, and that
 * listener reads bannerData on each tap, so binding must set that field for taps to have any
 * effect.
 */
package app.category.salepage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.order.TelreMexRecommendProductAWrapper as RecommendProductAWrapper
import app.productcard3.ProductCardEntity
import app.wallet.ui.IdResources
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.utils.ProductContentDescriptions
import salepage.SalePage as SalePage2

abstract class CategoryViewHolder<out T>(view: View) : RecyclerView.ViewHolder(view) {

    class RecommendProductViewHolder(
        itemView: ConstraintLayout,
        val viewModelOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner
    ) : CategoryViewHolder<ProductCardEntity>(itemView) {
        /**
         * Null until the row is bound with a product.
         */
        var product: ProductCardEntity? = null
    }

    class ItemViewHolder(val itemViewA: View) : CategoryViewHolder<RecommendProductAWrapper>(itemViewA)

    class SpacerViewHolder(itemView: View) : CategoryViewHolder<Any>(itemView)

    class RecommendTitleViewHolder(itemView: View) : CategoryViewHolder<Any>(itemView) {
        val recommendTitle: android.widget.TextView = itemView.findViewById(IdResources.recommend_b_title)
    }

    class ProductCardGridViewHolder(
        itemView: ProductCardGridView,
        val viewModelOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner
    ) : CategoryViewHolder<ProductCardEntity>(itemView) {
        var product: ProductCardEntity? = null
    }

    class BannerViewHolder(itemView: View) : CategoryViewHolder<LayoutTemplateData>(itemView) {

        val picture: ImageView = itemView.findViewById(IdResources.pic)
        /**
         * BannerClickListener reads this field on every tap, and while it is null taps do nothing.
         */
        var bannerData: LayoutTemplateItem? = null

        init {
            // This flag belongs to ProductContentDescriptions, not to this holder, and every new
            // banner holder sets it again.
            ProductContentDescriptions.enabled = true

            // The listener gets the holder itself rather than its data, so it sees whatever
            // bannerData holds at tap time.
            itemView.setOnClickListener(BannerClickListener(this@BannerViewHolder, itemView))
        }
    }

    class CountTitleViewHolder(itemView: View) : CategoryViewHolder<SalePage2>(itemView) {

        val countTitle: TextView = itemView.findViewById(IdResources.salepage_list_count_title)
    }

    class CopyRightViewHolder(itemView: View) : CategoryViewHolder<Any>(itemView) {
        val copyRight: TextView = itemView.findViewById(IdResources.copy_right)
    }
}
