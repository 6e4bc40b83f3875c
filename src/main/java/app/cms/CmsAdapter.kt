/*
 * Shows a CMS page as one RecyclerView list in which each entry of `items` is a `DataItem` whose
 * `type` picks one of the layouts built in `onCreateViewHolder`. Holders get one shared instance
 * of each inner click handler, and the handlers turn taps into analytics events plus navigation
 * through the companion helpers `navigateUrl`, `navigateProduct` and `decodeUrl`. Binding near the
 * end of the list asks the `LoadMoreListener` for the next page, guarded by the inherited
 * `hasMore` and `isLoading` flags. Attach and detach callbacks refresh countdown timers and start
 * or stop holders that implement `LifecycleAwareHolder`.
 */
package app.cms

import analytics.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ActivityAction
import app.cms.adapter.BaseRecyclerAdapter
import app.cms.adapter.ProductCardFrame
import app.cms.data.BlogItem
import app.cms.data.DataItem
import app.cms.product.ProductMeta
import app.cms.viewholder.BannerViewHolder
import app.cms.viewholder.BannerCompactViewHolder
import app.cms.viewholder.BuyAgainViewHolder
import app.cms.viewholder.CarouselBannerViewHolder
import app.cms.viewholder.CateringReservationOrdersViewHolder
import app.cms.viewholder.CateringReservationViewHolder
import app.cms.viewholder.CenterColumnsViewHolder
import app.cms.viewholder.CmsBlogViewHolder
import app.cms.viewholder.CmsCarouselViewHolder
import app.cms.viewholder.CmsColumnsViewHolder
import app.cms.viewholder.CmsMelmeViaViewHolder
import app.cms.viewholder.CmsProductAViewHolder
import app.cms.viewholder.CmsProductCViewHolder
import app.cms.viewholder.CmsProductViewHolder
import app.cms.viewholder.CmsPromotionViewHolder
import app.cms.viewholder.CmsQuickEntryViewHolder
import app.cms.viewholder.CmsRecommendFooterViewHolder
import app.cms.viewholder.CmsRecommendProductsViewHolder
import app.cms.viewholder.CmsSearchViewHolder
import app.cms.viewholder.CmsIxroRixFooterViewHolder
import app.cms.viewholder.CmsTextModuleViewHolder
import app.cms.viewholder.CmsTimerViewHolder
import app.cms.viewholder.CmsViewHolder
import app.cms.viewholder.ColumnsViewHolder
import app.cms.viewholder.SixColumnsViewHolder
import app.cms.viewholder.LifecycleAwareHolder
import app.cms.viewholder.MemberCardViewHolder
import app.cms.viewholder.IxroRixViewHolder
import app.cms.viewholder.TitleViewHolder
import app.webview.WebViewContainer
import app.image.ApkDownloader
import app.modules.ModuleHolder
import app.navi.NyNaviInfoClassifier as NaviInfoClassifier
import app.text.LoadMoreScrollListener.LoadMoreListener
import app.productcard3.ProductCardEntity
import app.resource.ids.StringRes
import app.router.routes.ProductPageRoutes
import app.router.routes.LegacyDcWebRoutes
import app.navigation3.PageRoutes
import app.promotion.StringRes2
import app.cms.data.EmptyTitleItem
import app.cms.data.IxroRixModuleItem
import app.cms.data.SearchItem
import ixrorix.IxroRixCardData
import app.startup3.IdRes
import app.startup3.LayoutIds
import app.ui.AppUtils
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.cms.views.CmsTitleView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.DismissDialogClickListener
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager
import com.torlanix.ui.SquareImageView
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.NotifyMessageParser
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

/**
 * Adapter for a CMS page; `cmsType` picks the analytics category once in `init`, while the
 * view-model store owner and lifecycle owner are only passed on to the product-card holders and
 * may be null.
 */
class CmsAdapter(
    @JvmField val context: Context,
    cmsType: PageType,
    pageId: String?,
    @JvmField val pageInfo: LoadMoreListener?,
    @JvmField val hostViewModelStoreOwner: ViewModelStoreOwner?,
    @JvmField val lifecycleOwner: LifecycleOwner?
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>() {
    /**
     * Set from the `cmsType` constructor argument in `init`, so the `MainPage` default is replaced
     * before any holder is created; buy-again and catering-order holders receive it.
     */
    @JvmField
    var pageType = PageType.MainPage

    /**
     * Sent as the label with product analytics events; nothing in this class assigns it, so it
     * stays null unless set from outside.
     */
    @JvmField
    var pageLabel: String? = null

    /**
     * Sent with every analytics event this adapter fires; `init` copies the constructor value here
     * because that parameter is not itself a property.
     */
    @JvmField
    var pageId: String? = null

    /**
     * Entries shown by the list, in order; `getItemViewType` casts each to `DataItem`, so any
     * other kind of object throws when its position is bound.
     */
    @JvmField
    val items = ArrayList<Any>()

    /**
     * One handler per adapter, shared by every product, product A, product C and buy-again holder,
     * so all product clicks report the same page id, label and category.
     */
    @JvmField
    val productClickListener: ProductClickHandler = ProductClickHandler()

    /**
     * Shared by the carousel, gallery and every columns holder, so all banner taps go through the
     * same tracking and URL routing.
     */
    @JvmField
    val bannerClickListener: BannerClickHandler = BannerClickHandler()

    @JvmField
    val staffClickListener: StaffClickHandler = StaffClickHandler()

    @JvmField
    val blogClickListener: BlogClickHandler = BlogClickHandler()

    @JvmField
    val blogTextClickListener: BlogTextClickHandler = BlogTextClickHandler()

    @JvmField
    val promotionClickListener: PromotionClickHandler = PromotionClickHandler()

    @JvmField
    val ixroRixClickListener: IxroRixClickHandler = IxroRixClickHandler()

    @JvmField
    val ixroRixFooterClickListener: IxroRixFooterClickHandler = IxroRixFooterClickHandler()

    @JvmField
    val quickEntryClickListener: QuickEntryClickHandler = QuickEntryClickHandler()

    @JvmField
    val searchClickListener: SearchClickHandler = SearchClickHandler()

    @JvmField
    val cateringOrdersClickListener: CateringOrdersClickHandler = CateringOrdersClickHandler()

    /**
     * Live-buy holders are added here when created; this class only adds to the list and never
     * removes from it.
     */
    @JvmField
    val trackedViewHolders = ArrayList<CmsViewHolder<*>>()

    /**
     * Category string for analytics, fixed at construction; null for any page type other than the
     * three handled in `init`.
     */
    @JvmField
    val analyticsCategory: String?

    init {
        // The rest of the adapter reads `pageType`, not the constructor argument, so it must be
        // set before any holder is created.
        this.pageType = cmsType
        // Maps the page type to a localized category, for example `HiddenPage` gives the
        // `fa_hidden_page` string; any other type leaves the category null and events go out
        // without one.
        analyticsCategory = when (cmsType) {
            PageType.MainPage -> context.getString(StringRes.fa_home)
            PageType.HiddenPage -> context.getString(StringRes.fa_hidden_page)
            PageType.CustomPage -> context.getString(StringRes.fa_custom_page)
            else -> null
        }

        // The constructor parameter shadows the property, so the explicit `this.` is needed or the
        // property would stay null.
        this.pageId = pageId
    }

    /**
     * Product clicks only report analytics here; opening the product is done by `onProductCClick`
     * or by the holder through `adapter`, since `onProductClick` itself never navigates.
     */
    inner class ProductClickHandler : ProductClickListener {
        /** The adapter the click came from; product clicks open the product through it. */
        val adapter: CmsAdapter
            get() = this@CmsAdapter

        /**
         * Click on a one-column (C) product card: reported like the other cards, then the product
         * opens; an item without product data does nothing.
         */
        fun onProductCClick(item: EmptyTitleItem) {
            // Returns before tracking, so a card without product data fires no event either.
            val product = item.data ?: return
            onProductClick(
                product,
                context.getString(StringRes2.fa_cms_product_c),
                item.trackingInfo ?: RecommendProductTrackingInfo(),
            )
            // Goes through the restricted-product check, so a restricted product may show a dialog
            // instead of opening.
            navigateProduct(this@CmsAdapter, product)
        }

        /**
         * Reports a product tap as a custom event; the id sent depends on whether the sale page is
         * hidden.
         */
        override fun onProductClick(
            product: ProductCardEntity,
            styleKey: String,
            recommendProductTrackingInfo: RecommendProductTrackingInfo
        ) {
            // Hidden sale pages are identified by their code, others by the numeric id; for
            // example a visible product with id 12345 sends "12345", one with id 0 sends "".
            val salePageId = if (SalePageKindDef.Hidden == product.statusDef) product.salePageCode
            else if (product.salePageId != 0) product.salePageId.toString() else ""

            // Empty content source or uuid values in the tracking info are sent as null rather
            // than as empty strings.
            AnalyticsTracker.getInstance().trackCustomEvent(
                styleKey,
                salePageId,
                product.title,
                analyticsCategory,
                pageId,
                pageLabel,
                null,
                recommendProductTrackingInfo.contentSource.ifEmpty { null },
                recommendProductTrackingInfo.uuid.ifEmpty { null })
        }
    }

    /**
     * Handles taps on banners, carousels and column images: tracks the tap, then routes the
     * decoded target URL.
     */
    inner class BannerClickHandler : BannerClickListener {
        override fun onBannerClick(material: CmsBannerMaterial?) {
            if (material != null) {
                val targetUrl = material.getNaviTargetUrl()
                // A material without a target does nothing at all, not even tracking.
                if (targetUrl == null || targetUrl.isEmpty()) {
                    return
                }
                // Targets are stored URL-encoded; decoding first lets the `tel:` check and the
                // route resolver see the real scheme and path.
                val url = decodeUrl(this@CmsAdapter, targetUrl)

                // Phone links skip analytics but are still handed to `navigateUrl` below.
                if (!url.startsWith("tel:")) {
                    AnalyticsTracker.logGaEvent3(
                        material.getGaCategory(context),
                        material.getGaAction(context),
                        material.getGaLabel(context)
                    )
                    // These two material ids get special handling before tracking; every other id
                    // is tracked unchanged in the else branch.
                    if ("Brand001" == material.materialId
                        || "Brand002" == material.materialId
                    ) {
                        // Starts with the material's own id, so "Brand001" is tracked with that id
                        // as it is.
                        var materialId = material.materialId
                        if ("Brand002" == material.materialId) {
                            // For "Brand002" the tracked id becomes one of two localized strings:
                            // the static one when the material has no carousel data, the carousel
                            // one otherwise.
                            if (material.getStrCarousel() == null) {
                                materialId = context.getString(StringRes.fa_cms_brand002_static)
                            } else {
                                materialId = context.getString(StringRes.fa_cms_brand002_carousel)
                            }
                        }

                        AnalyticsTracker.getInstance().trackSideBarItemClick(
                            materialId,
                            null,
                            material.getAltText(),
                            analyticsCategory,
                            pageId,
                            url
                        )
                    } else {
                        AnalyticsTracker.getInstance().trackSideBarItemClick(
                            material.materialId,
                            null,
                            material.getAltText(),
                            analyticsCategory,
                            pageId,
                            url
                        )
                    }
                }

                // Reached for both tracked and phone links; an empty URL after decoding is ignored
                // by `navigateUrl`.
                navigateUrl(this@CmsAdapter, url)
            } else {
                // A null material is only logged; the tap then has no effect.
                Log.e("CmsAdapter", "onClick: CmsBannerMaterial is NULL")
            }
        }
    }

    /**
     * Handles taps on the video inside a blog item; image blogs go through `BlogClickHandler`.
     */
    inner class StaffClickHandler : StaffClickListener {
        /** A blog video opens in the YouTube player; an item without a video id opens nothing. */
        override fun onStaffItemClick(item: BlogItem) {
            val url = item.data.videoInfo?.videoUrl ?: return
            val videoId = app.location.YouTubeUrl(url).videoId
            if (!videoId.isNullOrEmpty()) {
                AppNavigator.openYoutubePlayer(context, videoId)
            }
        }
    }

    /**
     * Handles taps on a blog item's link: tracks it as a video or image blog, then routes the
     * decoded link.
     */
    inner class BlogClickHandler : BlogClickListener {
        override fun onBlogClick(item: BlogItem) {
            val blog = item.data
            val linkUrl = blog.getLinkUrl()
            // Only a null link is logged and skipped; an empty link is decoded to "" and then
            // ignored by `navigateUrl` without a log.
            if (linkUrl != null) {
                val url = decodeUrl(this@CmsAdapter, linkUrl)

                // As with banners, phone links are not tracked but are still navigated.
                if (!url.startsWith("tel:")) {
                    // Exactly "video" counts as video; any other media type, including null, is
                    // tracked under the image key.
                    val isVideo = blog.mediaType == "video"
                    val cmsTitle = item.cmsTitle
                    if (isVideo) {
                        AnalyticsTracker.getInstance().trackSideBarItemClick(
                            context.getString(StringRes.fa_cms_blog001_video),
                            null,
                            Objects.toString(cmsTitle.getTitle(), ""),
                            analyticsCategory,
                            pageId,
                            url
                        )
                    } else {
                        AnalyticsTracker.getInstance().trackSideBarItemClick(
                            context.getString(StringRes.fa_cms_blog001_image),
                            null,
                            Objects.toString(cmsTitle.getTitle(), ""),
                            analyticsCategory,
                            pageId,
                            url
                        )
                    }
                }

                navigateUrl(this@CmsAdapter, url)
            } else {
                Log.e("CmsAdapter", "onClick: Link url is NULL")
            }
        }
    }

    /**
     * Holds no methods of its own; the text module holder gets the adapter through this handler.
     */
    inner class BlogTextClickHandler : BlogTextClickListener {
        /** The adapter the click came from; link clicks in a text module open through it. */
        val cmsAdapter: CmsAdapter
            get() = this@CmsAdapter
    }

    /**
     * Besides exposing the adapter, handles the promotion footer, whose item argument is not read.
     */
    inner class PromotionClickHandler : PromotionClickListener {
        /** The adapter the click came from; the outside click listener reads its page and tracking data. */
        val cmsAdapter: CmsAdapter
            get() = this@CmsAdapter

        /** The promotion module's footer opens the shop's promotion (activity) list. */
        fun onPromotionFooterClick(item: app.cms.data.ActivityItem) {
            // Always opens the same list route, whatever the footer item holds.
            PageRoutes.promotionListRoute().navigate(context)
        }
    }

    /**
     * Handles taps on a single board work card inside the board module.
     */
    inner class IxroRixClickHandler : IxroRixClickListener {
        /** The adapter the click came from; the board work click listener reads its page and tracking data. */
        val cmsAdapter: CmsAdapter
            get() = this@CmsAdapter

        /**
         * Tracks the tapped board work (label: board list title and work id joined by "_") and
         * opens its page on the official shop site.
         */
        override fun onIxroRixItemClick(card: IxroRixCardData) {
            // The work id goes out both as the second value and as part of the label; the target
            // URL is left null because navigation below does not go through `navigateUrl`.
            AnalyticsTracker.getInstance().trackSideBarItemClick(
                context.getString(app.startup3.R.string.fa_cms_board_a),
                card.workId,
                context.getString(app.startup3.R.string.staff_board_list_title) + "_" + card.workId,
                analyticsCategory,
                pageId,
                null
            )
            // Built on the official shop host from `ConfigManager` with https forced; for work id
            // "42" the path is `/catalog/collectionDetail/42`.
            LegacyDcWebRoutes.legacyDcWebRoute(
                "https://${ConfigManager.getOfficialShopUrl()}/catalog/collectionDetail/${card.workId}"
            ).navigate(context, null)
        }
    }

    inner class IxroRixFooterClickHandler : IxroRixFooterClickListener {
        /** The module footer opens the shop's board list page. */
        override fun onIxroRixFooterClick(item: IxroRixModuleItem) {
            // Opens a fixed list page on the same official shop host; the footer item is not read.
            LegacyDcWebRoutes.legacyDcWebRoute(
                "https://${ConfigManager.getOfficialShopUrl()}/catalog/collectionList"
            ).navigate(context, null)
        }
    }

    inner class QuickEntryClickHandler : QuickEntryClickListener {
        /** The adapter the click came from; the outside click listener reads its page and tracking data. */
        val cmsAdapter: CmsAdapter
            get() = this@CmsAdapter
    }

    /**
     * Handles taps on the search bar module.
     */
    inner class SearchClickHandler : SearchClickListener {
        /** Tracks the hint text shown in the bar, then opens the search page for the module's shipping type. */
        override fun onSearchClick(item: SearchItem, keyword: String) {
            AnalyticsTracker.getInstance().trackSideBarItemClick(
                context.getString(StringRes2.fa_search_bar),
                null,
                keyword,
                analyticsCategory,
                pageId,
                null
            )
            // The shipping type comes from the module data, so the search page opens filtered the
            // same way as the bar that was tapped.
            PageRoutes.navigateSearch(context, item.searchModule.searchItem.shippingType)
        }
    }

    /**
     * Holds no methods of its own; catering order holders reach the adapter through it, and they
     * get this handler in `onCreateViewHolder`.
     */
    inner class CateringOrdersClickHandler : CateringOrdersClickListener {
        /** The adapter the click came from; the order list reads its page and tracking data. */
        val cmsAdapter: CmsAdapter
            get() = this@CmsAdapter
    }

    /**
     * Opens a sale page from product metadata: a description equal to the hidden kind's name means
     * the code is used, otherwise `sortOrder` is used as the page id.
     */
    fun openSalePage(productMeta: ProductMeta) {
        if (SalePageKindDef.Hidden.name == productMeta.description) {
            val itemCode = productMeta.code
            // A null code or null `sortOrder` means nothing opens and no message is shown.
            itemCode?.let {
                ProductPageRoutes.hiddenProductPageRoute(it, false).navigate(context, null)
            }
        } else {
            val itemId = productMeta.sortOrder
            itemId?.let {
                ProductPageRoutes.productPageRoute(it).navigate(context, null)
            }
        }
    }

    /**
     * Opens a product card's page, by code for hidden sale pages and by numeric id otherwise;
     * `navigateProduct` calls this once any restriction check has passed.
     */
    fun openProduct(product: ProductCardEntity) {
        if (SalePageKindDef.Hidden == product.statusDef) {
            val itemCode = product.salePageCode
            ProductPageRoutes.hiddenProductPageRoute(itemCode, false).navigate(context, null)
        } else {
            val itemId = product.salePageId
            // An id of 0 means no sale page, so the tap opens nothing.
            if (itemId != 0) {
                ProductPageRoutes.productPageRoute(itemId).navigate(context, null)
            }
        }
    }

    /**
     * Counts every entry, loading and footer placeholders included, because they are entries of
     * `items` too.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The `type` stored in each `DataItem` must equal one of the companion `TYPE_` constants, or
     * `onCreateViewHolder` has no holder for it.
     */
    override fun getItemViewType(position: Int): Int {
        return (items[position] as DataItem<*>).type
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder here is created as a `CmsViewHolder`; the unchecked cast lets the raw entry
        // be passed to `bind` without knowing its type.
        @Suppress("UNCHECKED_CAST")
        val cmsViewHolder = holder as CmsViewHolder<Any?>
        cmsViewHolder.bind(items[position])

        // Request the next page when the list is close to its end.
        if ((items.size - position) < LOAD_MORE_THRESHOLD) {
            // With no `LoadMoreListener` the lambda does nothing, yet `isLoading` is still set to
            // true below.
            val loaderMore = { pageInfo?.onLoadMore() }
            // `hasMore` and `isLoading` are inherited from the base adapter; setting `isLoading`
            // before the call keeps later binds near the end from asking again until the flag is
            // cleared.
            if (hasMore && !isLoading) {
                isLoading = true
                loaderMore.invoke()
            }
        }
    }

    /**
     * Builds the holder for a view type; most layouts are inflated with `attachToRoot` false,
     * because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Stays null for a type with no branch, and `holder!!` at the end then throws.
        var holder: CmsViewHolder<*>? = null

        when (viewType) {
            // The plain carousel holder takes the banner handler in its constructor, while the
            // two-image carousel below gets it and its views assigned after construction.
            TYPE_CAROUSEL_VIEW_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_item_view_carousel,
                    parent, false
                )
                holder = CmsCarouselViewHolder(view1, bannerClickListener)
            }

            TYPE_CAROUSEL_WITH_TWO_IMG_VIEW_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_item_view_carousel_with_two_img,
                    parent, false
                )
                // Its pager, indicator and both side images are looked up here, so the layout must
                // contain all four ids.
                val viewHolder5 = CarouselBannerViewHolder(view1)
                viewHolder5.listener = bannerClickListener
                viewHolder5.carouselPager = view1.findViewById<InfiniteAutoScrollViewPager>(IdRes.cms_item_view_carousel_view)
                viewHolder5.indicator = view1.findViewById<OverflowIndicator>(IdRes.cms_item_view_carousel_indicator)
                viewHolder5.firstImage = view1.findViewById<SquareImageView>(IdRes.cms_item_view_carousel_img_left)
                viewHolder5.secondImage = view1.findViewById<SquareImageView>(IdRes.cms_item_view_carousel_img_right)
                holder = viewHolder5
            }

            // A 1x1 grid with one image; the image is also stored in `image` so the holder can
            // reach it directly.
            TYPE_COLUMNS_1_VIEW_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_item_view_columns, parent, false
                )
                val columnView = view1.findViewById<CmsColumnsView>(
                    IdRes.cms_item_view_columns_columnsview
                )
                val viewHolder6 = BannerViewHolder(view1)
                viewHolder6.listener = bannerClickListener
                viewHolder6.columns = columnView
                // Column and row counts are set before the images are added, and the images added
                // must fill column times row cells.
                viewHolder6.columns.setColumn(1)
                viewHolder6.columns.setRow(1)
                // Inflating with the grid as parent but not attached gives the image the grid's
                // layout params; `addView` then attaches it once.
                val imgView = LayoutInflater.from(view1.context).inflate(
                    LayoutIds.cms_item_view_columns_img, viewHolder6.columns, false
                ) as CmsImageView
                viewHolder6.columns.addView(imgView)
                viewHolder6.image = imgView
                holder = viewHolder6
            }

            // A 3x1 grid, so exactly three images are added.
            TYPE_COLUMNS_2_VIEW_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_item_view_columns, parent, false
                )
                val columnView1 = view1.findViewById<CmsColumnsView>(
                    IdRes.cms_item_view_columns_columnsview
                )
                val viewHolder7 = ColumnsViewHolder(view1)
                viewHolder7.listener = bannerClickListener
                viewHolder7.columns = columnView1
                viewHolder7.columns.setColumn(3)
                viewHolder7.columns.setRow(1)
                val imgView1 = LayoutInflater.from(view1.context).inflate(
                    LayoutIds.cms_item_view_columns_img, viewHolder7.columns, false
                ) as CmsImageView
                val imgView2 = LayoutInflater.from(view1.context).inflate(
                    LayoutIds.cms_item_view_columns_img, viewHolder7.columns, false
                ) as CmsImageView
                val imgView3 = LayoutInflater.from(view1.context).inflate(
                    LayoutIds.cms_item_view_columns_img, viewHolder7.columns, false
                ) as CmsImageView
                viewHolder7.columns.addView(imgView1)
                viewHolder7.columns.addView(imgView2)
                viewHolder7.columns.addView(imgView3)
                holder = viewHolder7
            }

            // A 2x2 grid, so four images fill it.
            TYPE_COLUMNS_3_VIEW_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_item_view_columns, parent, false
                )
                val columnView3 = view1.findViewById<CmsColumnsView>(
                    IdRes.cms_item_view_columns_columnsview
                )
                val viewHolder20 = CenterColumnsViewHolder(view1)
                viewHolder20.listener = bannerClickListener
                viewHolder20.columns = columnView3
                viewHolder20.columns.setColumn(2)
                viewHolder20.columns.setRow(2)
                val imgView20 = LayoutInflater.from(view1.context).inflate(
                    LayoutIds.cms_item_view_columns_img, viewHolder20.columns, false
                ) as CmsImageView
                val imgView21 = LayoutInflater.from(view1.context).inflate(
                    LayoutIds.cms_item_view_columns_img, viewHolder20.columns, false
                ) as CmsImageView
                val imgView22 = LayoutInflater.from(view1.context).inflate(
                    LayoutIds.cms_item_view_columns_img, viewHolder20.columns, false
                ) as CmsImageView
                val imgView23 = LayoutInflater.from(view1.context).inflate(
                    LayoutIds.cms_item_view_columns_img, viewHolder20.columns, false
                ) as CmsImageView
                viewHolder20.columns.addView(imgView20)
                viewHolder20.columns.addView(imgView21)
                viewHolder20.columns.addView(imgView22)
                viewHolder20.columns.addView(imgView23)
                holder = viewHolder20
            }

            // Uses the same carousel layout as the plain carousel, but wires a
            // `BannerCompactViewHolder` to its pager, indicator and container.
            TYPE_GALLERY_VIEW_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_item_view_carousel, parent, false
                )
                val viewHolder19 = BannerCompactViewHolder(view1)
                viewHolder19.clickListener = bannerClickListener
                viewHolder19.pager = view1.findViewById<InfiniteAutoScrollViewPager>(IdRes.cms_item_view_carousel_view)
                viewHolder19.indicator =
                    view1.findViewById<OverflowIndicator>(IdRes.cms_item_view_carousel_indicator)
                viewHolder19.container = view1.findViewById<ConstraintLayout>(IdRes.cms_item_view_carousel)
                holder = viewHolder19
            }

            // Product cards are built in code as a `ProductCardFrame` rather than inflated, and
            // get the host's view-model store owner and lifecycle owner.
            TYPE_PRODUCT_A_VIEW_HOLDER -> {
                val frame = ProductCardFrame(context)
                holder = CmsProductAViewHolder(
                    frame,
                    this.productClickListener,
                    hostViewModelStoreOwner,
                    lifecycleOwner
                )
            }

            // Built in code with the adapter's context and no attribute set; it is not given the
            // parent's layout params.
            TYPE_TITLE_VIEW_HOLDER -> {
                val view = CmsTitleView(
                    context,
                    null
                )
                holder = TitleViewHolder(view)
            }

            // The blog holder gets two handlers: the link handler for the item and the staff
            // handler for its video.
            TYPE_BLOG_VIEW_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_blog_view, parent, false
                )
                holder = CmsBlogViewHolder(
                    view1,
                    blogClickListener,
                    staffClickListener
                )
            }

            TYPE_BLOG_TEXT_VIEW_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_blog_text_view, parent, false
                )
                holder = CmsTextModuleViewHolder(
                    view1,
                    blogTextClickListener
                )
            }

            TYPE_TIMER_VIEW_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_countdown_timer_view, parent, false
                )
                holder = CmsTimerViewHolder(view1)
            }

            TYPE_PROMOTION_VIEW_HOLDER -> {
                val promotion = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_promotion, parent, false
                )
                holder = CmsPromotionViewHolder(promotion, promotionClickListener)
            }

            // A 2x1 grid; the two images are added as inflated, without a cast to `CmsImageView`.
            TYPE_COLUMNS_4_VIEW_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_item_view_columns, parent, false
                )
                val columnsView4 = view1.findViewById<CmsColumnsView>(
                    IdRes.cms_item_view_columns_columnsview
                )
                val viewHolder11 = CmsColumnsViewHolder(view1)
                viewHolder11.listener = bannerClickListener
                viewHolder11.columnsView = columnsView4
                viewHolder11.columnsView.setColumn(2)
                viewHolder11.columnsView.setRow(1)
                val imgView19 = LayoutInflater.from(view1.context).inflate(
                    LayoutIds.cms_item_view_columns_img, viewHolder11.columnsView, false
                )
                val imgView24 = LayoutInflater.from(view1.context).inflate(
                    LayoutIds.cms_item_view_columns_img, viewHolder11.columnsView, false
                )
                viewHolder11.columnsView.addView(imgView19)
                viewHolder11.columnsView.addView(imgView24)
                holder = viewHolder11
            }

            TYPE_PRODUCT_VIEW_HOLDER -> {
                val productCardFrame = ProductCardFrame(context)
                holder = CmsProductViewHolder(
                    productCardFrame,
                    productClickListener,
                    hostViewModelStoreOwner,
                    lifecycleOwner
                )
            }

            TYPE_STAFF_BOARD_VIEW_HOLDER -> {
                val staff = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.ixrorix_layout, parent, false
                )
                holder = IxroRixViewHolder(staff, ixroRixClickListener)
            }

            TYPE_STAFF_BOARD_FOOTER_VIEW_HOLDER -> {
                val staffList = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_staff_board_footer, parent, false
                )
                holder = CmsIxroRixFooterViewHolder(
                    staffList,
                    ixroRixFooterClickListener
                )
            }

            TYPE_QUICK_ENTRY_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_quick_entry_module, parent, false
                )
                holder = CmsQuickEntryViewHolder(view, quickEntryClickListener)
            }

            TYPE_COLLECTION_VIEW_HOLDER -> {
                val video = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_search_module, parent, false
                )
                holder = CmsSearchViewHolder(video, searchClickListener)
            }

            // The holder's `cmsType` and `listener` are assigned after construction, so they are
            // unset during the constructor.
            TYPE_BUY_AGAIN_HOLDER -> {
                val boughtItemsView = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_buy_again_module, parent, false
                )
                holder = BuyAgainViewHolder(boughtItemsView)
                holder.cmsType = pageType
                holder.listener = productClickListener
            }

            TYPE_CATERING_RESERVATION_HOLDER -> {
                val view1 = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_item_view_reservation, parent, false)
                holder = CateringReservationViewHolder(view1)
            }

            // Also gets the page type and the catering handler after construction.
            TYPE_CATERING_RESERVATION_ORDERS_HOLDER -> {
                val bookingOrder = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.cms_catering_reservation_orders_module, parent, false
                )
                holder = CateringReservationOrdersViewHolder(bookingOrder)
                holder.cmsType = pageType
                holder.listener = cateringOrdersClickListener
            }

            TYPE_MEMBER_CARD_VIEW_HOLDER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_item_view_member_card, parent, false)
                holder = MemberCardViewHolder(view)
            }

            TYPE_PRODUCT_C_VIEW_HOLDER -> {
                val productCardFrame = ProductCardFrame(context)
                holder = CmsProductCViewHolder(
                    productCardFrame,
                    this.productClickListener,
                    hostViewModelStoreOwner,
                    lifecycleOwner
                )
            }

            // A 3x2 grid filled in a loop; with column 3 and row 2 the loop adds 6 images, so
            // changing either value changes the image count to match.
            TYPE_COLUMNS_5_VIEW_HOLDER -> {
                val columnsView = LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.cms_item_view_columns, parent, false)
                val columnsLayout = columnsView.findViewById<CmsColumnsView>(
                    IdRes.cms_item_view_columns_columnsview
                )
                val columnsViewHolder = SixColumnsViewHolder(columnsView)
                columnsViewHolder.clickListener = bannerClickListener
                columnsViewHolder.columns = columnsLayout

                val column = 3
                val row = 2
                columnsViewHolder.columns.setColumn(column)
                columnsViewHolder.columns.setRow(row)

                for (i in 0 until column * row) {
                    val img = LayoutInflater.from(columnsView.context)
                        .inflate(
                            LayoutIds.cms_item_view_columns_img,
                            columnsViewHolder.columns,
                            false
                        ) as CmsImageView
                    columnsViewHolder.columns.addView(img)
                }
                holder = columnsViewHolder
            }

            // Placeholder shown while recommended products load; it gets no handler.
            TYPE_RECOMMEND_PRODUCT_LOADING ->
                holder = CmsRecommendProductsViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            LayoutIds.cms_item_view_recommend_product_loading,
                            parent, false
                        )
                )

            TYPE_RECOMMEND_FOOTER_LOADING ->
                holder = CmsRecommendFooterViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(
                            LayoutIds.cms_item_view_recommend_product_footer,
                            parent, false
                        )
                )

            // The web view container is created in code for the live-buy module, and its holder is
            // also kept in `trackedViewHolders`.
            TYPE_LIVE_BUY -> {
                val webViewContainer = WebViewContainer(parent.context)
                holder = CmsMelmeViaViewHolder(webViewContainer)
                trackedViewHolders.add(holder)
            }
        }
        // Throws for a view type with no branch above.
        return holder!!
    }

    /**
     * Every holder must be a `CmsViewHolder`, or this cast throws.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val cmsViewHolder = holder as CmsViewHolder<*>
        super.onViewAttachedToWindow(cmsViewHolder)

        // A timer holder is refreshed with the current time whenever it scrolls back into view;
        // because this is an else-if, it does not also get `attach()`.
        if (cmsViewHolder is CmsTimerViewHolder) {
            cmsViewHolder.updateCountdown(System.currentTimeMillis(), true)
        } else if (cmsViewHolder is LifecycleAwareHolder) {
            (cmsViewHolder as LifecycleAwareHolder).attach()
        }
    }

    /**
     * Stops lifecycle-aware holders when they leave the window, in step with `attach()` above.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val cmsViewHolder = holder as CmsViewHolder<*>
        super.onViewDetachedFromWindow(cmsViewHolder)

        if (cmsViewHolder is LifecycleAwareHolder) {
            (cmsViewHolder as LifecycleAwareHolder).detach()
        }
    }

    /**
     * Reports a product tap together with the card style key and recommendation tracking data.
     */
    interface ProductClickListener {
        fun onProductClick(
            product: ProductCardEntity,
            styleKey: String,
            recommendProductTrackingInfo: RecommendProductTrackingInfo
        )
    }

    /**
     * Takes a nullable material; the adapter's handler logs and ignores null.
     */
    interface BannerClickListener {
        fun onBannerClick(material: CmsBannerMaterial?)
    }

    interface StaffClickListener {
        fun onStaffItemClick(item: BlogItem)
    }

    interface BlogClickListener {
        fun onBlogClick(item: BlogItem)
    }

    /**
     * A method-less marker; the handler for it only exposes the adapter, and the same holds for
     * the promotion, quick entry and catering order listeners below.
     */
    interface BlogTextClickListener

    interface PromotionClickListener

    interface IxroRixClickListener {
        fun onIxroRixItemClick(card: IxroRixCardData)
    }

    interface IxroRixFooterClickListener {
        fun onIxroRixFooterClick(item: IxroRixModuleItem)
    }

    interface QuickEntryClickListener

    interface SearchClickListener {
        fun onSearchClick(item: SearchItem, keyword: String)
    }

    interface CateringOrdersClickListener

    companion object {
        /**
         * View type ids; each must equal the `type` of the matching `DataItem`, and
         * `onCreateViewHolder` has one branch per constant.
         */
        private const val TYPE_CAROUSEL_VIEW_HOLDER = 0
        private const val TYPE_CAROUSEL_WITH_TWO_IMG_VIEW_HOLDER = 1
        private const val TYPE_COLUMNS_1_VIEW_HOLDER = 2
        private const val TYPE_COLUMNS_2_VIEW_HOLDER = 3
        private const val TYPE_COLUMNS_3_VIEW_HOLDER = 4
        private const val TYPE_GALLERY_VIEW_HOLDER = 5
        private const val TYPE_PRODUCT_A_VIEW_HOLDER = 6
        private const val TYPE_TITLE_VIEW_HOLDER = 7
        private const val TYPE_BLOG_VIEW_HOLDER = 8
        private const val TYPE_BLOG_TEXT_VIEW_HOLDER = 9
        private const val TYPE_TIMER_VIEW_HOLDER = 10
        private const val TYPE_PROMOTION_VIEW_HOLDER = 11
        private const val TYPE_COLUMNS_4_VIEW_HOLDER = 12
        private const val TYPE_PRODUCT_VIEW_HOLDER = 13
        private const val TYPE_STAFF_BOARD_VIEW_HOLDER = 14
        private const val TYPE_STAFF_BOARD_FOOTER_VIEW_HOLDER = 15
        private const val TYPE_QUICK_ENTRY_VIEW_HOLDER = 16
        private const val TYPE_COLLECTION_VIEW_HOLDER = 17
        private const val TYPE_BUY_AGAIN_HOLDER = 18
        private const val TYPE_CATERING_RESERVATION_HOLDER = 19
        private const val TYPE_CATERING_RESERVATION_ORDERS_HOLDER = 20
        private const val TYPE_MEMBER_CARD_VIEW_HOLDER = 21
        private const val TYPE_PRODUCT_C_VIEW_HOLDER = 22
        private const val TYPE_COLUMNS_5_VIEW_HOLDER = 23
        private const val TYPE_RECOMMEND_PRODUCT_LOADING = 24
        private const val TYPE_RECOMMEND_FOOTER_LOADING = 25
        private const val TYPE_LIVE_BUY = 26
        /**
         * Binding a position fewer than this many entries from the end asks for more: with 50
         * items position 41 (9 left) triggers, position 40 (10 left) does not.
         */
        private const val LOAD_MORE_THRESHOLD = 10

        /**
         * Opens a product unless it is restricted and confirmation has not been given.
         */
        @JvmStatic
        fun navigateProduct(
            adapter: CmsAdapter,
            product: ProductCardEntity
        ) {
            // Restricted products ask for confirmation first unless it was already given.
            if (product.isRestricted == true) {
                // Only an explicit false shows the dialog; a null value, as before anything is
                // stored, opens the product directly, as does a null `isRestricted`.
                if (false == RestrictedProductDialogHelper.restrictedLiveData.value) {
                    // The dialog's confirm action is built from the adapter and product, and the
                    // product is not opened here; `return` stops `openProduct` below from running
                    // while the dialog shows.
                    val onEnterListener = AddToCartAction(adapter, product)
                    RestrictedProductDialogHelper.showRestrictedDialog(
                        adapter.context,
                        onEnterListener,
                        DismissDialogClickListener()
                    )
                    return
                }
            }
            adapter.openProduct(product)
        }

        /**
         * Routes a decoded URL: the shop's own APK link starts a download, a URL the registry
         * resolves opens in-app, and anything else opens as a web link.
         */
        @JvmStatic
        fun navigateUrl(adapter: CmsAdapter, url: String?) {
            // Null or empty URLs are ignored without logging.
            if (url != null && !url.isEmpty()) {
                // android app download
                val urlParsed = Uri.parse(url)
                val context = adapter.context
                // The whole path must match, and the pattern is built from the lowercased app name
                // and shop id; app name "Shop" with shop id 7 gives
                // `/appgen/shop/public/7/apk/android_app_shop7.apk`.
                if (urlParsed.path != null && Pattern.compile(
                        "/appgen/${
                            ConfigManager.appName.lowercase(Locale.getDefault())
                        }/public/${
                            ConfigManager.getShopId()
                        }/apk/android_app_${
                            ConfigManager.appName.lowercase(Locale.getDefault())
                        }${
                            ConfigManager.getShopId()
                        }.apk"
                    ).matcher(urlParsed.path!!).matches()
                ) {
                    // The adapter context must be a `FragmentActivity` on this path, or the cast
                    // throws.
                    val apkDownloader = ApkDownloader(context as FragmentActivity)
                    apkDownloader.startDownload()
                } else {
                    // Without a registry nothing happens for non-APK URLs, and no web fallback is
                    // tried.
                    val resolver = ModuleHolder.registry
                    if (resolver != null) {
                        // The registry must be a `NaviInfoClassifier`, or the cast throws.
                        val action: ActivityAction? =
                            (resolver as NaviInfoClassifier).resolveUrlRoute(url)

                        if (action != null) {
                            action.navigate(context)
                        } else {
                            // URLs the parser accepts as ref URLs open through `AppUtils` and need
                            // a `FragmentActivity` context; all others go to the web page opener.
                            if (NotifyMessageParser.isRefUrl(url)) {
                                AppUtils.openUrl(context as FragmentActivity, url)
                            } else {
                                AppNavigator.openWebUrl(context, url, false)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Decodes the URL as UTF-8. Returns an empty string for null and
         * the original string when decoding is not supported or the URL holds a malformed escape.
         */
        @JvmStatic
        fun decodeUrl(adapter: CmsAdapter, url: String?): String {
            if (url == null) {
                return ""
            }
            var decodedUrl = url

            try {
                decodedUrl = URLDecoder.decode(url, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                // Both failures are logged and the original URL is returned, so callers always get
                // a string.
                Log.e("CmsAdapter", "Url decode error: $e")
            } catch (e: IllegalArgumentException) {
                Log.e("CmsAdapter", "Url decode error: $e")
            }
            return decodedUrl
        }
    }
}
