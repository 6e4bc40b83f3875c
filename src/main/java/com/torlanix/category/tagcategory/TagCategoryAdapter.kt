package com.torlanix.category.tagcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.category.tagcategory.ProductClickListener
import app.category.tagcategory.ProductInfoAction
import app.category.tagcategory.ProductInfoHandler
import app.productcard.mapping.ProductCardViewBinder
import app.productcard2.ProductCardSalePageInfo
import app.recommend.NormalProduct
import app.recommend.RecommendA
import app.recommend.RecommendB
import app.recommend.RecommendBFooter
import app.recommend.RecommendBHeader
import app.recommend.RecommendBLoading
import app.recommend.RecommendBWrapper
import app.recommend.RecommendItem
import app.recommend.viewholder.BaseViewHolder
import app.recommend.viewholder.CopyRightViewHolder
import app.recommend.viewholder.ProductCardGridViewHolder
import app.recommend.viewholder.RecommendAContentLambda
import app.recommend.viewholder.RecommendBLoadingComposables
import app.recommend.viewholder.RecommendBLoadingViewHolder
import app.recommend.viewholder.RecommendBTitleViewHolder
import app.recommend.viewholder.RecommendBViewHolder
import app.recommend.viewholder.RecommendBannerViewHolder
import app.startup3.R
import app.theme.setNyThemeContentView
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import productcard.feature.ItemViewClickListener

class TagCategoryAdapter(
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * view type
     */
    enum class TagCategoryViewType(val id: Int) {
        /**
         * These ids are what getItemViewType returns and what fromId decodes, so a new entry needs
         * a matching case in fromId.
         */
        LARGE(0),
        GRID(1),
        LIST(2),
        RECOMMEND_A(3),
        RECOMMEND_B(4),
        RECOMMEND_B_HEADER(5),
        RECOMMEND_B_FOOTER(6),
        RECOMMEND_B_LOADING(7),
        ;

        companion object {
            /**
             * onCreateViewHolder and TagCategorySpanSizeLookup both decode view types here, so any
             * id without a case throws IllegalArgumentException.
             */
            fun fromId(id: Int): TagCategoryViewType {
                return when (id) {
                    0 -> LARGE
                    1 -> GRID
                    2 -> LIST
                    3 -> RECOMMEND_A
                    4 -> RECOMMEND_B
                    5 -> RECOMMEND_B_HEADER
                    6 -> RECOMMEND_B_FOOTER
                    7 -> RECOMMEND_B_LOADING
                    else -> throw IllegalArgumentException("Id $id cannot be converted to TagCategoryAdapterViewType")
                }
            }
        }
    }

    var itemClickListener: ItemViewClickListener? = null

    /**
     * Called by dispatchItemClick with the RecommendB tracking info; while it is null, clicks
     * routed there do nothing.
     */
    var onRecommendClick: ((product: ProductCardSalePageInfo, trackingInfo: RecommendProductTrackingInfo, isListed: Boolean) -> Unit)? = null

    /**
     * Gives normal products their view type and sets the column count (2 for GRID, else 1) used
     * when RecommendA is inserted.
     */
    var viewMode: TagCategoryViewType = TagCategoryViewType.GRID

    /**
     * Set on every updateRecommendA call, including loading ones that leave the list unchanged.
     */
    var recommendAItem: RecommendA? = null

    /**
     * Read only by dispatchItemClick, for its tracking info.
     */
    var recommendBWrapper: RecommendBWrapper? = null

    /**
     * Expected layout: normal products with RecommendA banners between them, then an optional
     * loading row, then the RecommendB header, products and footer.
     */
    val items = ArrayList<RecommendItem>()

    /**
     * A loading item only stores recommendAItem: the list stays as it is and no notify happens.
     * Empty products remove every banner; otherwise the list is rebuilt with fresh banners.
     */
    fun updateRecommendA(recommendAItem: RecommendA) {
        if (!recommendAItem.isLoading) {
            if (recommendAItem.data.products.isEmpty()) {
                // remove previous items
                items.removeIf { it is RecommendA }
            } else {
                // Old RecommendA entries are not NormalProduct, so they drop out here and
                // re-insertion never duplicates them.
                val recommendAItems = ArrayList<NormalProduct>()
                for (item in items) {
                    if (item is NormalProduct) {
                        recommendAItems.add(item)
                    }
                }

                // Only the first loading, header and footer found are kept; any duplicates are
                // discarded by the rebuild.
                val previousRecommendBLoading = items.firstOrNull {
                    it is RecommendBLoading
                }
                val previousRecommendBHeader = items.firstOrNull {
                    it is RecommendBHeader
                }
                val previousRecommendBFooter = items.firstOrNull {
                    it is RecommendBFooter
                }

                val previousRecommendBItems = ArrayList<RecommendItem>()
                for (item in items) {
                    if (item is RecommendB) {
                        previousRecommendBItems.add(item)
                    }
                }

                // The rebuild keeps only the item kinds collected above, so any other kind of item
                // in the list is lost.
                items.clear()

                // Example in GRID with firstRow 1 and embedInterval 2 over six products: index 2
                // equals firstRow times 2, and index 4 starts row 2, which is a multiple of 2, so
                // a banner goes before products 2 and 4.
                items.addAll(recommendAItems.insertRecommendAItems(recommendAItem, viewMode))

                // The loading row is restored on its own, but the header and footer come back only
                // when RecommendB products exist.
                if (previousRecommendBLoading != null) {
                    items.add(previousRecommendBLoading)
                }
                if (previousRecommendBItems.isNotEmpty()) {
                    if (previousRecommendBHeader != null) {
                        items.add(previousRecommendBHeader)
                    }
                    items.addAll(previousRecommendBItems)
                    if (previousRecommendBFooter != null) {
                        items.add(previousRecommendBFooter)
                    }
                }
            }

            // Covers both the removal and the rebuild branch; the loading case returns before
            // reaching it.
            notifyDataSetChanged()
        }

        this.recommendAItem = recommendAItem
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Items matching no RecommendA/B class, such as NormalProduct, take viewMode's id, so their
     * type changes as soon as viewMode changes.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when (item) {
            is RecommendA -> {
                TagCategoryViewType.RECOMMEND_A.id
            }

            is RecommendB -> {
                TagCategoryViewType.RECOMMEND_B.id
            }

            is RecommendBLoading -> {
                TagCategoryViewType.RECOMMEND_B_LOADING.id
            }

            is RecommendBHeader -> {
                TagCategoryViewType.RECOMMEND_B_HEADER.id
            }

            is RecommendBFooter -> {
                TagCategoryViewType.RECOMMEND_B_FOOTER.id
            }

            else -> {
                viewMode.id
            }
        }
    }

    /**
     * Product cards only receive their salePageId here; the actual data bind happens in
     * onViewAttachedToWindow.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val item = items[position]

        when (item) {
            is NormalProduct -> {
                // RecommendBLoadingViewHolder is the holder built for LARGE, GRID and LIST.
                if (holder is RecommendBLoadingViewHolder) {
                    holder.index = item.data.salePageId
                }
            }

            is RecommendA -> {
                if (holder is RecommendBannerViewHolder) {
                    val composeContainer =
                        holder.itemView.findViewById<ComposeView>(R.id.compose_container)

                    // The dispose strategy is set only when a lifecycle owner is found in the view
                    // tree; otherwise the composition keeps its existing strategy.
                    if (holder.itemView.findViewTreeLifecycleOwner() != null) {
                        composeContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    }

                    val result = item.data

                    // The banner stays visible while loading so its placeholder shows. With no
                    // products, padding is zeroed and the view is GONE, so the row takes no space.
                    if (item.isLoading || result.products.isNotEmpty()) {
                        holder.itemView.visibility = ViewGroup.VISIBLE
                        composeContainer.setNyThemeContentView {
                            RecommendAContentLambda(
                                item = item,
                                uiState = result,
                            )()
                        }
                    } else {
                        holder.itemView.setPadding(0, 0, 0, 0)
                        holder.itemView.visibility = ViewGroup.GONE
                    }
                }
            }

            is RecommendB -> {
                if (holder is ProductCardGridViewHolder) {
                    holder.index = item.data.salePageId
                }
            }

            is RecommendBHeader -> {
                if (holder is RecommendBTitleViewHolder) {
                    holder.titleView.text = item.title
                }
            }

            is RecommendBFooter -> {
                if (holder is CopyRightViewHolder) {
                    if (item.copyRight.isNotEmpty()) {
                        holder.copyRightView.text = item.copyRight
                    }
                }
            }

            is RecommendBLoading -> {
                // RecommendBViewHolder is the holder built for RECOMMEND_B_LOADING.
                if (holder is RecommendBViewHolder) {
                    val composeContainer =
                        holder.itemView.findViewById<ComposeView>(R.id.compose_container)

                    if (holder.itemView.findViewTreeLifecycleOwner() != null) {
                        composeContainer.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    }

                    composeContainer.setNyThemeContentView(RecommendBLoadingComposables.loadingLambda)
                }
            }
        }
    }

    /**
     * Normal product types reuse the shared itemClickListener, whose value is captured when the
     * view is created, so later changes reach only new views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val context = parent.context

        return when (TagCategoryViewType.fromId(viewType)) {
            TagCategoryViewType.GRID -> {
                // GRID and LARGE share ProductCardGridView and differ only in showing the sale
                // page group; the span lookup gives LARGE a full row.
                val itemView = ProductCardGridView(context).apply {
                    itemViewClickListener = itemClickListener
                    shouldShowSalePageGroup = true
                }
                RecommendBLoadingViewHolder(itemView, viewModelOwner, lifecycleOwner)
            }

            TagCategoryViewType.LIST -> {
                val itemView = ProductCardListView(context).apply {
                    itemViewClickListener = itemClickListener
                }
                RecommendBLoadingViewHolder(itemView, viewModelOwner, lifecycleOwner)
            }

            TagCategoryViewType.LARGE -> {
                val itemView = ProductCardGridView(context).apply {
                    itemViewClickListener = itemClickListener
                    shouldShowSalePageGroup = false
                }
                RecommendBLoadingViewHolder(itemView, viewModelOwner, lifecycleOwner)
            }

            TagCategoryViewType.RECOMMEND_A -> {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.tag_category_recommend_product_a_item,
                    parent,
                    false,
                )
                RecommendBannerViewHolder(itemView)
            }

            TagCategoryViewType.RECOMMEND_B -> {
                // RecommendB cards wire item, cart and favourite clicks to handlers built with
                // this adapter instead of itemClickListener.
                val itemView = ProductCardGridView(context).apply {
                    shouldShowSalePageGroup = true
                    itemViewClickListener = ProductClickListener(this@TagCategoryAdapter)
                    onShoppingCartButtonClickListener = ProductInfoHandler(this@TagCategoryAdapter)
                    onFavoriteButtonClickListener = ProductInfoAction(this@TagCategoryAdapter)
                }
                ProductCardGridViewHolder(itemView, viewModelOwner, lifecycleOwner)
            }

            TagCategoryViewType.RECOMMEND_B_HEADER -> {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.tag_category_recommend_product_b_header_item,
                    parent,
                    false,
                )
                RecommendBTitleViewHolder(itemView)
            }

            TagCategoryViewType.RECOMMEND_B_FOOTER -> {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.tag_category_recommend_product_b_footer_item,
                    parent,
                    false,
                )
                CopyRightViewHolder(itemView)
            }

            TagCategoryViewType.RECOMMEND_B_LOADING -> {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.salepage_list_recommend_product_b_loading_item,
                    parent,
                    false,
                )
                RecommendBViewHolder(itemView)
            }
        }
    }

    /**
     * RecyclerView binds a holder before attaching it, so holder.index already holds the current
     * salePageId when the view model binding runs.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        if (holder is RecommendBLoadingViewHolder) {
            val view = holder.itemView
            (view as? ProductCardViewBinder)?.bind(
                viewModelStoreOwner = holder.viewModelOwner,
                lifecycleOwner = holder.lifecycleOwner,
                position = holder.index,
            )
        }
        if (holder is ProductCardGridViewHolder) {
            holder.itemView.apply {
                (this as? ProductCardViewBinder)?.bind(
                    viewModelStoreOwner = holder.viewModelOwner,
                    lifecycleOwner = holder.lifecycleOwner,
                    position = holder.index,
                )
            }
        }
    }

    /**
     * Mirrors onViewAttachedToWindow: every card bound on attach is released here, so a recycled
     * view never keeps its earlier binding.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        if (holder is RecommendBLoadingViewHolder) {
            val view = holder.itemView
            (view as? ProductCardViewBinder)?.release()
        }
        if (holder is ProductCardGridViewHolder) {
            holder.itemView.apply {
                (this as? ProductCardViewBinder)?.release()
            }
        }
    }

    companion object {
        @JvmStatic
        @JvmName("dispatchItemClick")
        fun TagCategoryAdapter.dispatchItemClick(product: ProductCardSalePageInfo, isSelected: Boolean) {
            onRecommendClick?.also {
                // Falls back to a fresh RecommendProductTrackingInfo when no RecommendB wrapper
                // has been set.
                val trackingInfo = recommendBWrapper?.data?.trackingInfo ?: RecommendProductTrackingInfo()
                it(product, trackingInfo, isSelected)
            }
        }
    }
}
