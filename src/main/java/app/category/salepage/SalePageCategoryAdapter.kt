/*
 * Drives a RecyclerView for a sale page category listing: product cards in one of three switchable
 * layouts (large, grid, list), plus fixed rows for a banner header, a result count, a Compose
 * recommendation section, and recommend B cards with their title, footer and loading spinner. Rows
 * live in items, which the lazily built ProductListBuilder store also fills and regroups, and each
 * of setProducts, clear and changeViewType ends with a full refresh. getItemViewType turns each
 * row's type into a ListDisplayMode id, onCreateViewHolder builds a view for that mode and
 * onBindViewHolder fills it, while attach and detach bind and release product card views.
 * Recommend B clicks funnel through dispatchRecommendClick to recommendClickCallback.
 */
package app.category.salepage

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.category.salepage.CategoryViewHolder.BannerViewHolder
import app.category.salepage.CategoryViewHolder.CopyRightViewHolder
import app.category.salepage.CategoryViewHolder.CountTitleViewHolder
import app.category.salepage.CategoryViewHolder.ItemViewHolder
import app.category.salepage.CategoryViewHolder.ProductCardGridViewHolder
import app.category.salepage.CategoryViewHolder.RecommendProductViewHolder
import app.category.salepage.CategoryViewHolder.RecommendTitleViewHolder
import app.category.salepage.CategoryViewHolder.SpacerViewHolder
import app.image.ImageLoader
import android.view.LayoutInflater as LayoutInflaterHelper
import app.productcard.mapping.ProductCardViewBinder
import app.productcard2.ProductCardGridViewOption
import app.productcard2.ProductCardSalePageInfo
import app.productcard3.ProductCardEntity
import app.startup3.AppContextHolder
import app.startup3.R
import app.theme.setNyThemeContentView
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import productcard.feature.ItemViewClickListener

class SalePageCategoryAdapter(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<CategoryViewHolder<*>>() {

    /**
     * Click listener handed to the large, grid and list product cards.
     */
    var itemClickListener: ItemViewClickListener? = null

    /**
     * Card display option; LARGE views get it when created, and every product row gets it again on
     * each bind, so a change reaches rows as they are rebound.
     */
    var viewOption: ProductCardGridViewOption = ProductCardGridViewOption.DEFAULT

    /**
     * Adapter-wide product layout, used as the view type for any row whose type is not 1 to 7.
     * Only LARGE, GRID and LIST build product card views in onCreateViewHolder. Change it through
     * changeViewType so the store's layoutMode follows.
     */
    var viewType: ListDisplayMode = ListDisplayMode.GRID

    /**
     * Backing list for the whole adapter; the store below wraps this same list and appends to it
     * directly, so the adapter and the store always see the same rows.
     */
    val items: ArrayList<CategoryItem<*>> = ArrayList()
    /**
     * Created on first use around items; clear and changeViewType reset its rowPosition, and
     * dispatchRecommendClick reads its pagingInfo.
     */
    val store by lazy { ProductListBuilder(items) }

    /**
     * Invoked when the user interacts with a recommend B card.
     *
     * The arguments are:
     *   - `info`      — the [ProductCardSalePageInfo] of the clicked card.
     *   - `recommend` — the [RecommendProductTrackingInfo] of the recommend wrapper.
     *   - `isItemClick` — true when the user tapped the card itself,
     *                   false when the user tapped the add-to-cart button.
     */
    var recommendClickCallback: ((ProductCardSalePageInfo, RecommendProductTrackingInfo, Boolean) -> Unit)? =
        null

    /**
     * Wraps each entity in a ProductItem and lets the store append them, so row grouping stays in
     * the store; an empty list still triggers a full refresh.
     */
    fun setProducts(products: List<ProductCardEntity>) {
        val dataItems = products.map { entity -> ProductItem(entity) }
        store.appendProducts(ArrayList(dataItems))
        notifyDataSetChanged()
    }

    /**
     * rowPosition is reset together with the rows, so the store's row counter matches the now
     * empty list before the next append.
     */
    fun clear() {
        items.clear()
        store.rowPosition = 0
        notifyDataSetChanged()
    }

    /**
     * Switches the product layout and, when a paging state exists and the old or new mode is GRID,
     * rebuilds the row list so the store regroups the products for the new mode.
     */
    fun changeViewType(changedViewType: ListDisplayMode) {
        val lastViewType = viewType
        this.viewType = changedViewType
        store.layoutMode = viewType

        store.apply {
            rowPosition = 0
            // Without a listState there is nothing to rebuild; only the mode and rowPosition
            // change before the refresh below.
            if (listState == null) return@apply

            // A switch between LARGE and LIST, e.g. LIST to LARGE, skips the rebuild; a switch to
            // or from GRID, e.g. GRID to LIST, goes on to rebuild.
            if (lastViewType != ListDisplayMode.GRID && layoutMode != ListDisplayMode.GRID) {
                return@apply
            }

            // Rebuild the rows so the sale pages are laid out again for the new display mode.
            val itemList = items

            // firstOrNull keeps only the first header, recommend title and footer, while sale
            // pages and recommend products keep every entry in order. Rows of any other kind
            // belong to none of these five groups and are not put back.
            val header = itemList.firstOrNull { it is LayoutTemplateItem }
            val salePages = ArrayList(itemList.filterIsInstance<ProductItem>())
            val recommendProducts = ArrayList(itemList.filterIsInstance<DataItem>())
            val recommendSectionTitle = itemList.firstOrNull { it is LabelItem }
            val footer = itemList.firstOrNull { it is TextItem }

            // Clearing the shared list before appendProducts lets the store start from an empty
            // list with rowPosition 0, giving the order header, sale pages, recommend title,
            // recommend products, footer.
            itemList.clear()
            header?.let { itemList.add(it) }
            appendProducts(salePages)
            recommendSectionTitle?.let { itemList.add(it) }
            itemList.addAll(recommendProducts)
            footer?.let { itemList.add(it) }
        }
        // A full refresh is used because rows may have been regrouped, moved or given a new view
        // type.
        this.notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Row types 1 to 7 pick fixed modes; any other type, or a position past the end, falls back to
     * the adapter-wide viewType. E.g. a row of type 3 gives RECOMMEND_A and returns id 5, while a
     * row of type 0 with viewType LIST returns id 2. Item types and mode ids are separate
     * numberings.
     */
    override fun getItemViewType(position: Int): Int {
        val type = if (items.isNotEmpty() && items.size > position) {
            when (items[position].type) {
                1 -> ListDisplayMode.HEADER
                2 -> ListDisplayMode.COUNT
                3 -> ListDisplayMode.RECOMMEND_A
                4 -> ListDisplayMode.RECOMMEND_B
                5 -> ListDisplayMode.RECOMMEND_B_HEADER
                6 -> ListDisplayMode.RECOMMEND_B_FOOTER
                7 -> ListDisplayMode.RECOMMEND_B_LOADING
                else -> viewType
            }
        } else {
            viewType
        }.id
        return type
    }

    /**
     * The mode is derived again from getItemViewType, and holder and item are cast to the kinds
     * that mode expects; a row whose type and item class disagree throws ClassCastException.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder<*>, position: Int) {
        val item = items[position]
        val viewType = ListDisplayMode.fromId(getItemViewType(position))

        when (viewType) {
            ListDisplayMode.HEADER -> {
                holder as BannerViewHolder
                val bannerData = item as LayoutTemplateItem
                holder.bannerData = bannerData
                val picture = holder.picture
                picture.visibility = View.VISIBLE
                // Only the scheme and colon are prepended to fullPictureUrl, so the stored value
                // needs to start with // to form a full URL.
                ImageLoader.getInstance(holder.itemView.context)
                    .loadImage(picture, "https:${bannerData.fullPictureUrl}")
            }

            ListDisplayMode.COUNT -> {
                holder as CountTitleViewHolder
                val configItem = item as ConfigItem

                if (configItem is ConfigItem) {
                    // The number shown is read from the item's viewType field.
                    val count = configItem.viewType

                    val res = AppContextHolder.context.resources
                    val ssHead =
                        SpannableString(res.getString(R.string.search_salepage_count_head))
                    val ssEnd = SpannableString(res.getString(R.string.search_salepage_count_end))
                    val ssCount = SpannableString(count.toString())
                    // Head and end text share one color and the count gets another, each span
                    // covering its whole string; TextUtils.concat keeps the spans, giving head,
                    // count, end in one styled text.
                    ssHead.setSpan(
                        ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        ssHead.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ssEnd.setSpan(
                        ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        ssEnd.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ssCount.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ff5353")),
                        0,
                        ssCount.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    holder.countTitle.text = TextUtils.concat(ssHead, ssCount, ssEnd)
                }
            }

            ListDisplayMode.RECOMMEND_A -> {
                holder as ItemViewHolder
                val wrapperItem = item as WrapperItem
                val rootView = holder.itemView
                // Both Compose rows look up compose_container inside their inflated layout.
                val composeView = rootView.findViewById<ComposeView>(R.id.compose_container)
                val lifecycleOwner = rootView.findViewTreeLifecycleOwner()

                // The dispose strategy is set only when the view tree already has a lifecycle
                // owner; without one the view keeps its default strategy.
                lifecycleOwner?.let {
                    composeView.setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                    )
                }

                val responseWrapper = wrapperItem.wrapper
                // The section shows while loading or when it has products; otherwise the row is
                // hidden and its padding removed so it takes no space. Visibility is set on every
                // bind because holders are recycled.
                if (responseWrapper.isLoading || responseWrapper.wrapper.products.isNotEmpty()) {
                    rootView.visibility = View.VISIBLE
                    composeView.setNyThemeContentView {
                        RecommendProductLambda(responseWrapper)()
                    }
                } else {
                    rootView.setPadding(0, 0, 0, 0)
                    rootView.visibility = View.GONE
                }
            }

            ListDisplayMode.RECOMMEND_B -> {
                holder as ProductCardGridViewHolder
                val dataItem = item as DataItem
                val salePage = dataItem.data
                holder.product = salePage
                // The sale page id is set as content description on every bind, so a recycled card
                // never keeps a previous card's id.
                holder.itemView.contentDescription = salePage.salePageId.toString()
            }

            ListDisplayMode.RECOMMEND_B_HEADER -> {
                holder as RecommendTitleViewHolder
                // A row of this type whose item is not a LabelItem is left with its old text
                // rather than throwing.
                if (item is LabelItem) {
                    holder.recommendTitle.text = item.label
                }
            }

            ListDisplayMode.RECOMMEND_B_FOOTER -> {
                holder as CopyRightViewHolder
                // As with the title, a non-TextItem row keeps the old text instead of failing.
                if (item is TextItem) {
                    holder.copyRight.text = item.text
                }
            }

            ListDisplayMode.RECOMMEND_B_LOADING -> {
                holder as SpacerViewHolder
                // The cast only asserts the row is an EmptyItem; nothing from it is used.
                val loading = item as EmptyItem
                val rootView = holder.itemView
                val composeView = rootView.findViewById<ComposeView>(R.id.compose_container)
                val lifecycleOwner = rootView.findViewTreeLifecycleOwner()

                lifecycleOwner?.let {
                    composeView.setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                    )
                }

                // Content is set again on every bind: a full-width spinner centered with 48dp
                // padding on each side.
                composeView.setNyThemeContentView {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(48.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }

            else -> {
                // Product layouts LARGE, GRID and LIST end here; only a RecommendProductViewHolder
                // is bound, and its item must then be a ProductItem.
                if (holder is RecommendProductViewHolder) {
                    val dataItem = item as ProductItem
                    val salePage = dataItem.data
                    holder.product = salePage
                    holder.itemView.contentDescription = salePage.salePageId.toString()
                    val itemView = holder.itemView
                    // viewOption is applied here on each bind because GRID and LIST views are
                    // created without it and the option may have changed since a LARGE view was
                    // created.
                    if (itemView is ProductCardGridView) {
                        itemView.viewOption = viewOption
                    }
                    if (itemView is ProductCardListView) {
                        itemView.viewOption = viewOption
                    }
                }
            }
        }
    }

    /**
     * Product cards are built in code, the other rows are inflated from layouts without being
     * attached to the parent, as RecyclerView requires; every mode has a branch, so the when is
     * exhaustive.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewTypeInt: Int): CategoryViewHolder<*> {
        val viewType = ListDisplayMode.fromId(viewTypeInt)

        return when (viewType) {
            ListDisplayMode.LARGE -> {
                val view = ProductCardGridView(context = parent.context)
                // LARGE hides the sale page group and takes viewOption at once, while GRID below
                // shows the group.
                view.shouldShowSalePageGroup = false
                // itemClickListener is read at creation, so setting it later only reaches views
                // created afterwards.
                view.itemViewClickListener = this.itemClickListener
                view.viewOption = this.viewOption
                RecommendProductViewHolder(view, viewModelStoreOwner, lifecycleOwner)
            }

            ListDisplayMode.GRID -> {
                val view = ProductCardGridView(context = parent.context)
                view.shouldShowSalePageGroup = true
                view.itemViewClickListener = this.itemClickListener
                RecommendProductViewHolder(view, viewModelStoreOwner, lifecycleOwner)
            }

            ListDisplayMode.LIST -> {
                val view = ProductCardListView(context = parent.context)
                view.itemViewClickListener = this.itemClickListener
                RecommendProductViewHolder(view, viewModelStoreOwner, lifecycleOwner)
            }

            ListDisplayMode.HEADER -> {
                val inflater = LayoutInflaterHelper.from(parent.context)
                val view =
                    inflater.inflate(R.layout.salepage_list_header_item, parent, false)
                BannerViewHolder(view)
            }

            ListDisplayMode.COUNT -> {
                val inflater = LayoutInflaterHelper.from(parent.context)
                val view = inflater.inflate(R.layout.salepage_list_count_item, parent, false)
                CountTitleViewHolder(view)
            }

            ListDisplayMode.RECOMMEND_A -> {
                val inflater = LayoutInflaterHelper.from(parent.context)
                val view = inflater.inflate(
                    R.layout.salepage_list_recommend_product_a_item,
                    parent,
                    false,
                )
                ItemViewHolder(view)
            }

            ListDisplayMode.RECOMMEND_B -> {
                val view = ProductCardGridView(context = parent.context)
                view.shouldShowSalePageGroup = true
                // Recommend B cards get their own listeners, which route card and cart taps
                // through dispatchRecommendClick with this adapter instead of itemClickListener.
                view.itemViewClickListener = ItemClickListener(this)
                view.onShoppingCartButtonClickListener = CartButtonClickListener(this)
                view.onFavoriteButtonClickListener = SalePageCategoryItemLambda(this)
                ProductCardGridViewHolder(view, viewModelStoreOwner, lifecycleOwner)
            }

            ListDisplayMode.RECOMMEND_B_HEADER -> {
                val inflater = LayoutInflaterHelper.from(parent.context)
                val view = inflater.inflate(
                    R.layout.salepage_list_recommend_product_b_header_item,
                    parent,
                    false,
                )
                RecommendTitleViewHolder(view)
            }

            ListDisplayMode.RECOMMEND_B_FOOTER -> {
                val inflater = LayoutInflaterHelper.from(parent.context)
                val view = inflater.inflate(
                    R.layout.salepage_list_recommend_product_b_footer_item,
                    parent,
                    false,
                )
                CopyRightViewHolder(view)
            }

            ListDisplayMode.RECOMMEND_B_LOADING -> {
                val inflater = LayoutInflaterHelper.from(parent.context)
                val view = inflater.inflate(
                    R.layout.salepage_list_recommend_product_b_loading_item,
                    parent,
                    false,
                )
                SpacerViewHolder(view)
            }
        }
    }

    /**
     * Product card views are bound to the holder's owners and sale page id only while attached; a
     * holder with no product yet is skipped. Both product holder kinds are handled the same way.
     */
    override fun onViewAttachedToWindow(holder: CategoryViewHolder<*>) {
        super.onViewAttachedToWindow(holder)
        (holder as? RecommendProductViewHolder)?.let {
            val salePageId = it.product?.salePageId ?: return@let
            val v = it.itemView
            // Only views implementing ProductCardViewBinder are bound; other views are left as
            // they are.
            if (v is ProductCardViewBinder) {
                v.bind(it.viewModelOwner, it.lifecycleOwner, salePageId)
            }
        }
        (holder as? ProductCardGridViewHolder)?.let {
            val salePageId = it.product?.salePageId ?: return@let
            val v = it.itemView
            if (v is ProductCardViewBinder) {
                v.bind(it.viewModelOwner, it.lifecycleOwner, salePageId)
            }
        }
    }

    /**
     * Releases what attach bound, so a detached or recycled card does not keep its binding;
     * release runs even when the holder never had a product.
     */
    override fun onViewDetachedFromWindow(holder: CategoryViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        (holder as? RecommendProductViewHolder)?.let {
            val v = it.itemView
            if (v is ProductCardViewBinder) {
                v.release()
            }
        }
        (holder as? ProductCardGridViewHolder)?.let {
            val v = it.itemView
            if (v is ProductCardViewBinder) {
                v.release()
            }
        }
    }

    /**
     * Ids are the RecyclerView view type ints: LARGE, GRID and LIST are the switchable product
     * layouts, the rest are fixed row kinds. fromId must stay in step with these ids.
     */
    enum class ListDisplayMode(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2),
        HEADER(3),
        COUNT(4),
        RECOMMEND_A(5),
        RECOMMEND_B(6),
        RECOMMEND_B_HEADER(7),
        RECOMMEND_B_FOOTER(8),
        RECOMMEND_B_LOADING(9),

        ;

        companion object {
            /**
             * Inverse of id; any other int, e.g. 10, throws IllegalArgumentException, which
             * neither onCreateViewHolder nor onBindViewHolder catches.
             */
            fun fromId(id: Int): ListDisplayMode {
                return when (id) {
                    0 -> LARGE
                    1 -> GRID
                    2 -> LIST
                    3 -> HEADER
                    4 -> COUNT
                    5 -> RECOMMEND_A
                    6 -> RECOMMEND_B
                    7 -> RECOMMEND_B_HEADER
                    8 -> RECOMMEND_B_FOOTER
                    9 -> RECOMMEND_B_LOADING
                    else ->
                        throw IllegalArgumentException("Id $id cannot be converted to SalePageCategoryAdapterViewType")
                }
            }
        }
    }

    companion object {
        /**
         * Forwards a recommend card interaction to [recommendClickCallback], together with the
         * tracking info of the current recommend wrapper, or an empty one when there is none.
         */
        @JvmStatic
        fun dispatchRecommendClick(
            adapter: SalePageCategoryAdapter,
            info: ProductCardSalePageInfo,
            isItemClick: Boolean,
        ) {
            // Without a callback the click is dropped; with no paging info or wrapper a fresh
            // RecommendProductTrackingInfo is passed, so the callback always gets a non-null
            // tracking object.
            val callback = adapter.recommendClickCallback ?: return
            val pagingInfo = adapter.store.pagingInfo
            val recommendTrackingInfo = pagingInfo?.wrapper?.trackingInfo
                ?: RecommendProductTrackingInfo()
            callback(info, recommendTrackingInfo, isItemClick)
        }
    }

}
