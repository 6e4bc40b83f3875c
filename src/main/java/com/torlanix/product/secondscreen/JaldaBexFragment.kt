/*
 * Builds a product page's second screen as one scrolling list: onCreateView reads the fragment
 * arguments, inflates the layout, creates a ReviewAdapter with a two-span grid layout manager and
 * fetches activity-scoped view models, and onViewCreated then calls setupContent. setupContent
 * binds each model class to a view holder and layout, appends items in a fixed section order, and
 * takes the positions of a few marker item types as section boundaries. Those positions are handed
 * to the nested scroll and tab click listeners, which move the sticky tab bar with its placeholder
 * row, keep the selected tab in step with scrolling, and scroll to a section on tab click.
 * setupContent depends on the lateinit fields set in onCreateView, so it must run after that
 * method. The companion holds the argument keys and a helper that puts a YouTube embed in front of
 * HTML and passes it to the host's SpecChartListener.
 */
package com.torlanix.product.secondscreen

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.location.YouTubeUrl
import app.productdisplay.EmptyProductHolder
import app.productdisplay.ProductRecommendProductModel
import app.jaldabex.ReviewAdapter
import app.jaldabex.SecondScreenProductObserver
import jaldabex.YoutubeViewHolderListener
import jaldabex.WebViewHolderListener
import jaldabex.LoadingObserver
import jaldabex.ZoomButtonClickListener
import jaldabex.RelatedProductListener
import productcard4.ProductCardViewModel
import app.resource.ids.BaseStringRes
import app.resource.ids.ColorRes2
import app.resource.ids.DimenRes2
import app.salepage.SalePageHotList
import app.salepage3.DimenUtils as DimensionUtils
import app.salepage3.ElevationLevel
import app.salepage3.setIconTypeface
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.product.ui.ProductBlankViewHolder
import app.product.ui.ProductCardGridViewHolder
import app.product.ui.ProductReviewViewHolder
import app.product.ui.ProductSectionTitleViewHolder
import app.product.ui.ProductSpecViewHolder
import app.product.ui.ProductWebViewHolder
import app.product.ui.ProductYoutubeViewHolder
import app.product.ui.PlaceholderViewHolder
import app.product.ui.WelneRexViewHolder
import app.product.ui.ReviewFooterViewHolder
import app.product.ui.ReviewHeaderViewHolder
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.bffmodel.salepage.NotKeyProperty
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.product.ProductItemDecoration
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.ProductPageViewModel
import com.torlanix.product.SpecChartListener
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.secondscreen.ui.ProductItemAnimator
import com.torlanix.product.secondscreen.ui.JaldaBexGapView
import com.torlanix.product.secondscreen.ui.ProductTabLayout
import product.preview.ProductReviewLoadingModel
import product.preview.ProductReviewPreviewHeaderModel
import product.preview.ProductReviewPreviewModel
import product.preview.ProductSectionTitleItem as ProductSectionTitleModel
import product.preview.ProductSpecItem as ProductSpecModel
import product.preview.ProductBlankItem as ProductTabModel
import product.preview.ProductWebItem as ProductWebModel
import product.preview.ProductYoutubeItem as ProductYoutubeModel
import product.preview.WelneRexLoadingModel
import product.preview.WelneRexModel
import com.torlanix.data.bffmodel.salepage.WelneRex
import product.preview.RelatedProductModel
import product.preview.RelatedProductType
import product.firstscreen.viewholder.HeightZeroViewHolder
import product.firstscreen.viewholder.ProductRecommendViewHolder
import product.items.NullableTextItem
import product.items.TextCountItem
import product.items.TextItem
import product.viewholder.ProductDottedTextViewHolder as DottedTextViewHolder
import product.viewholder.TextViewHolder as SimpleHeaderViewHolder
import product.viewholder.ColoredTextViewHolder as SimpleTextViewHolder
import app.util.DimensionUtils as DisplayUtils

/**
 * Most lateinit fields are assigned in onCreateView, so setupContent, onResume and the listeners
 * it wires must not be reached before that method has run.
 */
class JaldaBexFragment : ActionBarFragment() {
    lateinit var sharedViewModel: ProductCardViewModel
    lateinit var rootView: View
    lateinit var viewModel: ProductPageViewModel
    lateinit var tabLayout: ProductTabLayout
    lateinit var recyclerView: RecyclerView
    lateinit var gapView: JaldaBexGapView
    /**
     * Stays 0 when the fragment has no arguments bundle.
     */
    var salePageId = 0
    var youtubeUrl: String? = null
    var relatedSalePages: SalePageHotList? = null
    /**
     * Assigned only when an arguments bundle exists; setupContent reads it only after
     * enableWelneRex is true, and that flag stays false without a bundle.
     */
    lateinit var relatedCategories: WelneRexModel
    var smartTagData: SalePageSmartTagData? = null
    lateinit var zoomButton: View
    /**
     * Set in onAttach only when the host implements SpecChartListener, cleared in onDetach;
     * setHtmlWithYoutube does nothing while it is null.
     */
    var callback: SpecChartListener? = null
    /**
     * Non-null content shows the zoom button and adds the web item, whose position also drives
     * TabSyncScrollListener.
     */
    var htmlContent: String? = null
    var enableWelneRex = false
    var enableTab = false
    /**
     * The default true applies only without a bundle; with a bundle, getBoolean returns false for
     * a missing key.
     */
    var enableHotSale = true
    var showRelatedBundle = false
    /**
     * Replaced only when the bundle carries a parcelable preview under REVIEW_PREVIEW_KEY.
     */
    var reviewPreview: SalePageReviewPreview = SalePageReviewPreview.SalePageReviewPreviewFactory.empty()
    lateinit var adapter: ReviewAdapter
    var specList: ArrayList<NotKeyProperty>? = null
    var sellingPoints: Array<String>? = null
    /**
     * Sticky tab bar height in pixels, used as the scroll offset so section tops land below the
     * bar instead of under it.
     */
    var tabHeight = 0

    // Keeps a single holder of the given view type instead of pooling it, so the same view is reused.
    class SingleViewTypeRecycledPool : RecyclerView.RecycledViewPool() {
        /**
         * Set by setupContent to the view type bound to ProductWebModel, or -1 when that binding
         * is absent; holders of every other type go to the standard per-type pool.
         */
        var viewType = 0
        /**
         * Holds at most one holder; a newer scrap of the matching type replaces the earlier one.
         */
        var cachedViewHolder: RecyclerView.ViewHolder? = null

        /**
         * The cached holder is returned without being cleared, so every request for that type gets
         * the same instance; before anything is cached, the default pool answers.
         */
        override fun getRecycledView(viewType: Int): RecyclerView.ViewHolder? {
            return if (viewType == this.viewType && cachedViewHolder != null) {
                cachedViewHolder
            } else {
                super.getRecycledView(viewType)
            }
        }

        override fun putRecycledView(scrap: RecyclerView.ViewHolder) {
            val itemViewType = scrap.itemViewType
            if (itemViewType == viewType) {
                cachedViewHolder = scrap
            } else {
                super.putRecycledView(scrap)
            }
        }
    }

    /**
     * Makes headerView follow the row at position while that row is below the list top, then pins
     * it at translation 0. Example: the row's top at 120 px gives translationY 120; at -5 px, or
     * with the row not laid out, it gives 0.
     */
    class HeaderTranslationScrollListener : RecyclerView.OnScrollListener() {
        lateinit var headerView: View
        /**
         * Adapter position of the tab placeholder row.
         */
        var position = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            // findViewByPosition returns null once the row has been scrolled out of the laid-out
            // range, which falls through to the pinned case.
            val view = layoutManager!!.findViewByPosition(position)
            if (view != null && view.top > 0) {
                headerView.translationY = view.top.toFloat()
            } else {
                headerView.translationY = 0f
            }
        }
    }

    /**
     * Maps a tapped tab to the start of its section, logs one analytics event per tap, and scrolls
     * the list there.
     */
    class TabClickListener : ProductTabLayout.OnTabClickListener {
        var detailTabPosition = 0
        var infoTabPosition = 0
        var recommendTabPosition = 0
        var recyclerView: RecyclerView? = null
        /**
         * Subtracted from the target row's top so the row stops just below the tab bar.
         */
        var offset = 0

        /**
         * Tab 0 is detail, 1 is info, and any other index is treated as recommend.
         */
        fun onTabClick(positionInParent: Int) {
            if (recyclerView == null || recyclerView!!.context == null) {
                return
            }
            val position: Int
            val context = recyclerView!!.context
            if (positionInParent == 0) {
                AnalyticsTracker.logGaEvent3(
                    context.getString(BaseStringRes.ga_category_product_page),
                    context.getString(BaseStringRes.ga_action_product_page_click_switch_tab),
                    context.getString(BaseStringRes.ga_label_product_page_tab_detail)
                )
                position = detailTabPosition
            } else if (positionInParent == 1) {
                AnalyticsTracker.logGaEvent3(
                    context.getString(BaseStringRes.ga_category_product_page),
                    context.getString(BaseStringRes.ga_action_product_page_click_switch_tab),
                    context.getString(BaseStringRes.ga_label_product_page_tab_info)
                )
                position = infoTabPosition
            } else {
                AnalyticsTracker.logGaEvent3(
                    context.getString(BaseStringRes.ga_category_product_page),
                    context.getString(BaseStringRes.ga_action_product_page_click_switch_tab),
                    context.getString(BaseStringRes.ga_label_product_page_tab_recommend)
                )
                position = recommendTabPosition
            }
            // Stops any running fling first so the new scroll distance is measured from a resting
            // list.
            recyclerView!!.stopScroll()
            val view = recyclerView!!.layoutManager!!.findViewByPosition(position)
            // A row that is not laid out or not shown cannot be measured, so the layout manager's
            // smooth scroller is used, and a -1 position is clamped to 0. Otherwise the list
            // scrolls by an exact distance: a row top at 900 px with offset 120 scrolls 780 px.
            if (view == null || !view.isShown) {
                recyclerView!!.smoothScrollToPosition(if (position <= 0) 0 else position)
            } else {
                recyclerView!!.smoothScrollBy(0, recyclerView!!.layoutManager!!.findViewByPosition(position)!!.top - offset)
            }
        }
    }

    /**
     * Selects the tab for the section holding the first row not covered by the tab bar, and shows
     * headerView only inside the detail section.
     */
    class TabSyncScrollListener : RecyclerView.OnScrollListener() {
        /**
         * Position of the web item; rows up to and including it select tab 0.
         */
        var detailTabEnd = 0
        /**
         * Set from the first section title position; rows from there on select tab 2.
         */
        var infoTabEnd = 0
        lateinit var tabLayout: ProductTabLayout
        lateinit var headerView: View
        var offset = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                return
            }
            val linearLayoutManager = layoutManager as LinearLayoutManager?
            var position = linearLayoutManager!!.findFirstVisibleItemPosition()
            // A first visible row whose bottom is at or above the offset sits under the tab bar,
            // so the next row decides. With offset 120 and bottom 100, position 4 becomes 5.
            if (linearLayoutManager.findViewByPosition(position)!!.bottom <= offset) {
                position++
            }
            // With detailTabEnd 2 and infoTabEnd 9, position 3 selects tab 1 and position 9
            // selects tab 2. If infoTabEnd is -1, no position is below it, so everything past
            // detailTabEnd selects tab 2.
            if (position <= detailTabEnd) {
                tabLayout.resetTabs()
                tabLayout.selectTab(0)
                headerView.visibility = View.VISIBLE
            } else if (position < infoTabEnd) {
                tabLayout.resetTabs()
                tabLayout.selectTab(1)
                headerView.visibility = View.INVISIBLE
            } else {
                tabLayout.resetTabs()
                tabLayout.selectTab(2)
                headerView.visibility = View.INVISIBLE
            }
        }
    }

    override fun getActionBarLevel(): ElevationLevel {
        return ElevationLevel.DontChange
    }

    /**
     * Returns early when the host's salePageWrapper is null. Items are appended strictly in
     * section order, because the boundary positions read at the end depend on that order and on
     * which optional sections were added.
     */
    fun setupContent() {
        if ((activity as ProductPageActivity?)!!.salePageWrapper == null) {
            return
        }
        val activity = activity as ProductPageActivity?
        relatedSalePages = activity!!.salePageStatus
        smartTagData = activity.smartTagData
        // Same value onCreateView computed, read again here before the listeners are wired with
        // it.
        tabHeight = rootView.resources.getDimension(DimenRes2.stickytab_height).toInt()
        // The loading observer is tied to viewLifecycleOwner, so it is removed with this view.
        if (htmlContent != null) {
            zoomButton.visibility = View.VISIBLE
            val hostActivity = this.activity
            if (hostActivity is ProductPageActivity) {
                hostActivity.isLoading.observe(viewLifecycleOwner, LoadingObserver(this))
            }
            zoomButton.setOnClickListener(
                ZoomButtonClickListener(
                    this,
                    hostActivity,
                )
            )
        } else {
            zoomButton.visibility = View.INVISIBLE
        }
        // Labels go into the first three tab views by index, so the tab layout needs at least
        // three of them.
        val names = arrayOf(
            StringRes2.product_plus_stickytab_detail,
            StringRes2.product_plus_stickytab_info,
            StringRes2.product_plus_stickytab_recommand
        )
        for (i in names.indices) {
            (tabLayout.tabViews[i] as TextView).setText(names[i])
        }
        // Starts disabled with the detail tab selected; TabSyncScrollListener changes the
        // selection once scrolling begins.
        tabLayout.isEnabled = false
        tabLayout.resetTabs()
        tabLayout.selectTab(0)
        val normalMarging = DimensionUtils.getDimenPixelSize(DimenRes2.large_margin_top)
        DimensionUtils.getDimenPixelSize(DimenRes2.product_second_screen_hotsale_bottom_empty_height)
        val topGap = DimensionUtils.dpToPx(
            8f,
            requireContext().resources.displayMetrics
        )
        // Integer division on pixels: if topGap converts to 21 px, halfGap is 10.
        val halfGap = topGap / 2
        val doubleGap = DimensionUtils.dpToPx(
            16f,
            requireContext().resources.displayMetrics
        )
        val afterGap = DimensionUtils.dpToPx(
            20f,
            requireContext().resources.displayMetrics
        )
        // Each register call binds a model class to a view holder class, a layout and an optional
        // listener; these bindings fill delegateAdapter.bindingsByClass, which is read below to
        // find the web view type.
        adapter!!.register(
            ProductTabModel::class.java, ProductBlankViewHolder::class.java, LayoutIds.viewholder_product_tab, null
        )
        adapter!!.register(
            ProductYoutubeModel::class.java,
            ProductYoutubeViewHolder::class.java,
            LayoutIds.viewholder_product_youtube,
            YoutubeViewHolderListener(this)
        )
        adapter!!.register(
            ProductWebModel::class.java,
            ProductWebViewHolder::class.java,
            LayoutIds.viewholder_product_webview,
            WebViewHolderListener(this)
        )
        adapter!!.register(
            TextItem::class.java, SimpleHeaderViewHolder::class.java, LayoutIds.viewholder_product_simple_header, null
        )
        adapter!!.register(
            TextCountItem::class.java,
            SimpleTextViewHolder::class.java,
            LayoutIds.viewholder_product_simple_text,
            null
        )
        adapter!!.register(
            NullableTextItem::class.java,
            DottedTextViewHolder::class.java,
            LayoutIds.viewholder_product_dotted_textview,
            null
        )
        adapter!!.register(
            ProductSpecModel::class.java, ProductSpecViewHolder::class.java, LayoutIds.viewholder_product_spec, null
        )
        adapter!!.register(
            ProductReviewPreviewHeaderModel::class.java,
            ReviewHeaderViewHolder::class.java,
            LayoutIds.viewholder_product_review_preview_header,
            null
        )
        adapter!!.register(
            ProductReviewPreviewModel::class.java,
            ProductReviewViewHolder::class.java,
            LayoutIds.viewholder_product_review_preview_content,
            null
        )
        adapter!!.register(
            ProductReviewLoadingModel::class.java,
            ReviewFooterViewHolder::class.java,
            LayoutIds.viewholder_product_review_preview_footer,
            null
        )
        adapter!!.register(
            WelneRexLoadingModel::class.java,
            PlaceholderViewHolder::class.java,
            LayoutIds.viewholder_product_review_preview_no_review,
            null
        )
        adapter!!.register(
            WelneRexModel::class.java,
            WelneRexViewHolder::class.java,
            LayoutIds.viewholder_product_related_category,
            null
        )
        adapter!!.register(
            RelatedProductModel::class.java,
            ProductCardGridViewHolder::class.java,
            LayoutIds.viewholder_product_relatedv2,
            RelatedProductListener(this)
        )
        adapter!!.register(
            ProductSectionTitleModel::class.java,
            ProductSectionTitleViewHolder::class.java,
            LayoutIds.viewholder_product_hotsale_section,
            null
        )
        adapter!!.register(
            EmptyProductHolder::class.java,
            HeightZeroViewHolder::class.java,
            LayoutIds.viewholder_product_hotsale_empty,
            null
        )
        adapter!!.register(
            ProductRecommendProductModel::class.java,
            ProductRecommendViewHolder::class.java,
            LayoutIds.viewholder_product_recommend_product,
            null
        )
        // Added first, so its position is the one HeaderTranslationScrollListener tracks.
        if (enableTab) {
            adapter!!.addItem(ProductTabModel(), 0, 0, 0)
        }
        val youtubeUrl = youtubeUrl
        if (!youtubeUrl.isNullOrEmpty()) {
            adapter!!.addItem(ProductYoutubeModel(youtubeUrl), 0, 0, 0)
        }
        // The adapter also keeps the raw HTML next to the web item.
        htmlContent?.let {
            adapter!!.addItem(ProductWebModel(it), 0, 0, 0)
            adapter!!.htmlContent = htmlContent
        }
        val isSalePageInfoEnabled = ConfigManager.isSalePageInfoEnabled
        val isSHowSellingPoint = !sellingPoints.isNullOrEmpty()
        val isShowNotKeyProperty = !specList.isNullOrEmpty()
        // The information title is left out only when the sale page info config is on and there
        // are neither selling points nor spec entries; with the config on and three spec entries
        // it still appears. Its position is the info tab target.
        val isInfoSectionHidden =
            isSalePageInfoEnabled && !isSHowSellingPoint && !isShowNotKeyProperty
        if (!isInfoSectionHidden) {
            val information = getString(StringRes2.product_information)
            adapter!!.addItem(TextItem(information), 0, doubleGap, 0)
        }
        val colorValue = ThemeColorManager.getInstance().getBlackColor(0)
        val colorTitle = ThemeColorManager.getInstance().getBlack20Color(0)
        // The sale page id title and value rows appear only while that config is off.
        if (!isSalePageInfoEnabled) {
            val salePageIdTitle = getString(StringRes2.product_salepage_salepageid_title)
            adapter!!.addItem(TextCountItem(salePageIdTitle, colorTitle), 0, topGap, 0)
            adapter!!.addItem(TextCountItem(salePageId.toString(), colorValue), 0, 0, 0)
        }
        if (isSHowSellingPoint) {
            val sellingPoints = getString(StringRes2.product_selling_point)
            adapter!!.addItem(TextCountItem(sellingPoints, colorTitle), 0, topGap, 0)
            for (item in this.sellingPoints!!) {
                adapter!!.addItem(NullableTextItem(item), 0, 0, 0)
            }
        }
        if (isShowNotKeyProperty) {
            val spec = getString(StringRes2.product_spec)
            adapter!!.addItem(TextCountItem(spec, colorTitle), 0, topGap, 0)
            adapter!!.addItem(ProductSpecModel(specList!!), 0, 0, 0)
        }
        // With reviews, a header row is followed by one row per preview review, and only the last
        // gets true for its last-row flag. Example: 3 reviews give flags false, false, true. With
        // a zero total, a single placeholder row using the no-review layout is added.
        if (reviewPreview.isEnable) {
            if (reviewPreview.totalReviewQty > 0) {
                val reviewAmount = reviewPreview.reviews.size
                adapter!!.addItem(
                    ProductReviewPreviewHeaderModel(
                        salePageId,
                        reviewPreview.averageStarLevel,
                        reviewPreview.totalReviewQty,
                        reviewAmount > 0
                    ),
                    0,
                    afterGap,
                    0
                )
                for (i in 0 until reviewAmount) {
                    adapter!!.addItem(
                        ProductReviewPreviewModel(
                            reviewPreview.reviews[i],
                            i == reviewAmount - 1,
                            showRelatedBundle
                        ),
                        0,
                        0,
                        0
                    )
                }
            } else {
                adapter!!.addItem(WelneRexLoadingModel(), 0, afterGap, 0)
            }
        }
        // Short-circuit order keeps relatedCategories unread while the flag is false.
        if (enableWelneRex && relatedCategories.list.isNotEmpty()) {
            adapter!!.addItem(relatedCategories, 0, afterGap, 0)
        }
        // Reads the current value once; a later change does not add or remove this item.
        if (viewModel!!.repo.recommendProductBRepo.isRecommendBEnabled.value) {
            adapter!!.addItem(ProductRecommendProductModel(viewModel!!.repo.previewCache), 0, afterGap, 0)
        }
        // Smart tag products take precedence over the hot list; in either case the shared card
        // view model is asked to refresh.
        if (smartTagData != null && smartTagData!!.productList.isNotEmpty()) {
            viewModel!!.updateSmartTagProduct(smartTagData!!.productList)
            sharedViewModel.refreshProductCards()
        } else if (relatedSalePages != null) {
            viewModel!!.updateHotActivityProduct(relatedSalePages!!.hotList)
            sharedViewModel.refreshProductCards()
        }
        // Each pair supplies a position (first) and a product (second); the title row spans both
        // columns.
        if (viewModel!!.repo.dataSource.getFavoriteItemPairs().size != 0) {
            val priceSecondRelatedTitle = getString(StringRes2.product_nununi_product_title)
            adapter!!.addItem(ProductSectionTitleModel(priceSecondRelatedTitle), doubleGap, normalMarging, doubleGap)
            var index = 0
            for (pair in viewModel!!.repo.dataSource.getFavoriteItemPairs()) {
                val position = pair.first
                val product = pair.second
                // Cards alternate spacing arguments by index, so the two cards sharing a grid row
                // get mirrored spacing: even cards (topGap, topGap, halfGap), odd cards (halfGap,
                // topGap, topGap).
                if (index % 2 == 0) {
                    adapter!!.addItem(
                        RelatedProductModel(
                            product,
                            position,
                            RelatedProductType.SmartTag
                        ),
                        topGap,
                        topGap,
                        halfGap
                    )
                } else {
                    adapter!!.addItem(
                        RelatedProductModel(
                            product,
                            position,
                            RelatedProductType.SmartTag
                        ),
                        halfGap,
                        topGap,
                        topGap
                    )
                }
                index++
            }
        }
        // This section also requires enableHotSale, which defaults to false when the bundle lacks
        // its key.
        if (viewModel!!.repo.dataSource.getSecondaryItemPairs().size != 0 && enableHotSale) {
            val title = getString(StringRes2.shop_related_products)
            adapter!!.addItem(ProductSectionTitleModel(title), doubleGap, normalMarging, doubleGap)
            var index = 0
            for (pair in viewModel!!.repo.dataSource.getSecondaryItemPairs()) {
                val position = pair.first
                val product = pair.second
                if (index % 2 == 0) {
                    adapter!!.addItem(
                        RelatedProductModel(
                            product,
                            position,
                            RelatedProductType.Normal
                        ),
                        topGap,
                        topGap,
                        halfGap
                    )
                } else {
                    adapter!!.addItem(
                        RelatedProductModel(
                            product,
                            position,
                            RelatedProductType.Normal
                        ),
                        halfGap,
                        topGap,
                        topGap
                    )
                }
                index++
            }
        }
        // indexOfType yields -1 for a missing type, as the checks here assume. The detail tab
        // target is the YouTube item, or the web item without one. Example: [tab, youtube, web,
        // info title, …] gives detailTabEnd 1, detailEnd 2, infoEnd 3.
        var detailTabEnd = adapter!!.indexOfType(ProductYoutubeModel::class.java)
        val detailEnd = adapter!!.indexOfType(ProductWebModel::class.java)
        if (detailTabEnd == -1) {
            detailTabEnd = detailEnd
        }
        val infoEnd = adapter!!.indexOfType(TextItem::class.java)
        val recommendEnd = adapter!!.indexOfType(ProductSectionTitleModel::class.java)
        val item = adapter!!.delegateAdapter.bindingsByClass[ProductWebModel::class.java]
        val viewType = item?.viewType ?: -1
        // Installed for every layout so the web item's holder is kept apart from the shared
        // per-type pool.
        val pool = SingleViewTypeRecycledPool()
        pool.cachedViewHolder = null
        pool.viewType = viewType
        recyclerView.setRecycledViewPool(pool)
        // Tab listeners are wired only with tabs enabled: translation and click handling need the
        // placeholder row, and tab syncing needs a web item.
        if (enableTab) {
            val tabIndex = adapter!!.indexOfType(ProductTabModel::class.java)
            if (tabIndex != -1) {
                val listener = HeaderTranslationScrollListener()
                listener.headerView = tabLayout
                listener.position = tabIndex
                recyclerView.addOnScrollListener(listener)
                val tabClickListener = TabClickListener()
                tabClickListener.detailTabPosition = detailTabEnd
                tabClickListener.infoTabPosition = infoEnd
                tabClickListener.recommendTabPosition = recommendEnd
                tabClickListener.recyclerView = recyclerView
                tabClickListener.offset = tabHeight
                tabLayout.setOnTabClickListener(tabClickListener)
            }
            if (adapter!!.indexOfType(ProductWebModel::class.java) != -1) {
                val listener = TabSyncScrollListener()
                listener.detailTabEnd = detailEnd
                // Receives the section title position, so tab 1 covers every row between the web
                // item and the first section title.
                listener.infoTabEnd = recommendEnd
                listener.tabLayout = tabLayout
                listener.headerView = zoomButton
                listener.offset = tabHeight
                recyclerView.addOnScrollListener(listener)
            }
        }
        recyclerView.addItemDecoration(ProductItemDecoration())
        // One full refresh after all items are appended instead of per-item notifications.
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Captures the host as SpecChartListener when it implements that interface; otherwise callback
     * stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SpecChartListener) {
            callback = context
        }
    }

    /**
     * With no arguments bundle every field keeps its default and relatedCategories stays
     * unassigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bundle = arguments
        if (bundle != null) {
            salePageId = bundle.getInt(SALE_PAGE_ID_KEY)
            youtubeUrl = bundle.getString(YOUTUBE_URL_KEY)
            sellingPoints = bundle.getStringArray(SALE_INFO_KEY)
            htmlContent = bundle.getString(HTML_CONTENT_KEY, null)
            bundle.getInt(SHOP_CATEGORY_ID_KEY)
            bundle.getString(SHOP_CATEGORY_TEXT_KEY)
            enableWelneRex = bundle.getBoolean(ENABLE_RELATED_CATEGORY_KEY)
            enableTab = bundle.getBoolean(ENABLE_TAB_KEY)
            enableHotSale = bundle.getBoolean(ENABLE_HOT_SALE_KEY)
            showRelatedBundle = bundle.getBoolean(RELATED_SALEPAGE_BUNDLE_KEY)
            val reviewPreview = bundle.getParcelable<SalePageReviewPreview>(REVIEW_PREVIEW_KEY)
            if (reviewPreview != null) {
                this.reviewPreview = reviewPreview
            }
            specList = bundle.getParcelableArrayList(ENABLE_NOT_KEY_PROPERTY_KEY)
            val relatedList = bundle.getParcelableArrayList<WelneRex>(RELATED_CATEGORY_LIST_KEY)
            // A missing or empty list still gives a model, with an empty list, so the later
            // isNotEmpty check skips the section.
            relatedCategories = if (relatedList == null || relatedList.isEmpty()) {
                WelneRexModel(salePageId, ArrayList())
            } else {
                WelneRexModel(salePageId, relatedList)
            }
        }
        rootView = inflater.inflate(LayoutIds.fragment_product_second_screen, container, false)
        recyclerView = rootView.findViewById(IdResources.fragment_product_second_screen_recyclerview)
        tabLayout = rootView.findViewById(IdResources.fragment_product_second_screen_tablayout)
        gapView = rootView.findViewById(IdResources.fragment_product_second_screen_gap_view)
        zoomButton = rootView.findViewById(IdResources.fragment_product_second_screen_webview_zoom_button)
        val zoomIcon = zoomButton.findViewById<TextView>(IdResources.fragment_product_second_screen_webview_zoom_image)
        val zoomText = zoomButton.findViewById<TextView>(IdResources.fragment_product_second_screen_webview_zoom_text)
        // The custom color builds a rectangle background with a 1 dp stroke and a theme-resolved
        // fill, rounded by 5 dp when the theme uses corner radii.
        if (ConfigManager.FeatureFlags.isCustomZoomButtonColorOn) {
            val colorHex = ConfigManager.FeatureFlags.zoomButtonColorValue as String?
            val themeColorManager = ThemeColorManager.getInstance()
            val buttonContext = zoomButton.context
            // Falls back to a black stroke when no color is configured. The text color calls below
            // use the same color.
            val strokeColor = if (colorHex != null) Color.parseColor(colorHex) else Color.BLACK
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setStroke(DimensionUtils.dpToPx(1f, buttonContext.resources.displayMetrics), strokeColor)
            drawable.setColor(
                themeColorManager.resolveColorByKey(ColorRes2.cms_color_white, ThemeColorKey.secondBtnBgColor.name)
            )
            if (themeColorManager.useCornerRadius) {
                drawable.setCornerRadius(DisplayUtils.convertDpToPx(buttonContext, 5f).toFloat())
            }
            zoomButton.background = drawable
            zoomIcon.setTextColor(strokeColor)
            zoomText.setTextColor(strokeColor)
        }
        zoomIcon.setIconTypeface()
        // The adapter gets the current activity both as activity and as fragmentActivity.
        adapter = ReviewAdapter().apply {
            activity = this@JaldaBexFragment.activity
            fragmentActivity = this@JaldaBexFragment.activity
        }
        val context = rootView.context
        // Two spans per row; the smooth scroller gets the tab bar height as extraOffset, the same
        // value TabClickListener subtracts for measured rows.
        val layoutManager = ProductLayoutManager(context, 2)
        val smoothScroller = ProductLayoutManager.ProductSmoothScroller(context)
        tabHeight = rootView.resources.getDimension(DimenRes2.stickytab_height).toInt()
        smoothScroller.extraOffset = tabHeight
        layoutManager.smoothScroller = smoothScroller
        // Related product cards take one of the two spans, so two sit side by side; every other
        // item fills the row.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter.delegateAdapter.items[position]
                return if (item is RelatedProductModel) 1 else 2
            }
        }.apply { isSpanIndexCacheEnabled = true })
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.itemAnimator = ProductItemAnimator()
        // Both view models come from the activity's store, so they are shared with the host
        // activity and its other fragments.
        viewModel = ViewModelProvider(requireActivity())[ProductPageViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[ProductCardViewModel::class.java]
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onResume() {
        super.onResume()

        // adjust gapView height
        run {
            val params = gapView.layoutParams
            val activity: Context = activity!!
            val tv = TypedValue()
            // Uses the theme's actionBarSize in pixels, or 0 when the attribute does not resolve.
            params.height = if (activity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                TypedValue.complexToDimensionPixelSize(tv.data, activity.resources.displayMetrics)
            } else {
                0
            }
            gapView.layoutParams = params
        }
        tabLayout.visibility = if (enableTab) View.VISIBLE else View.GONE

        // Runs on every resume, so product cards and bound rows are refreshed after returning to
        // the screen.
        sharedViewModel.refreshProductCards()
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time the view is created, after onCreateView has set up the adapter and views.
        setupContent()
        // The observer is bound to the view's lifecycle, so it is removed when this fragment's
        // view is destroyed and added again when the view is recreated.
        viewModel.secondPageLoaded.observe(viewLifecycleOwner, SecondScreenProductObserver(this))
    }

    companion object {
        /**
         * Each key starts with this class's simple name, so the argument keys stay distinct from
         * other classes' keys in the same bundle.
         */
        @JvmField
        val SALE_PAGE_ID_KEY = JaldaBexFragment::class.java.simpleName + ".sale.page.id"
        @JvmField
        val YOUTUBE_URL_KEY = JaldaBexFragment::class.java.simpleName + ".youtube.url"
        @JvmField
        val SALE_INFO_KEY = JaldaBexFragment::class.java.simpleName + ".sale.info"
        @JvmField
        val HTML_CONTENT_KEY = JaldaBexFragment::class.java.simpleName + ".html.content"
        @JvmField
        val SHOP_CATEGORY_ID_KEY = JaldaBexFragment::class.java.simpleName + ".shop.category.id"
        @JvmField
        val SHOP_CATEGORY_TEXT_KEY = JaldaBexFragment::class.java.simpleName + ".shop.category.text"
        @JvmField
        val ENABLE_RELATED_CATEGORY_KEY = JaldaBexFragment::class.java.simpleName + ".enable.related.category"
        @JvmField
        val ENABLE_TAB_KEY = JaldaBexFragment::class.java.simpleName + ".enable.tab"
        @JvmField
        val ENABLE_HOT_SALE_KEY = JaldaBexFragment::class.java.simpleName + ".enable.hot.sale"
        @JvmField
        val ENABLE_NOT_KEY_PROPERTY_KEY = JaldaBexFragment::class.java.simpleName + ".enable.not.key.property"
        @JvmField
        val REVIEW_PREVIEW_KEY = JaldaBexFragment::class.java.simpleName + ".review_preview"
        @JvmField
        val RELATED_CATEGORY_LIST_KEY = JaldaBexFragment::class.java.simpleName + ".related.category.list"
        @JvmField
        val RELATED_SALEPAGE_BUNDLE_KEY = JaldaBexFragment::class.java.simpleName + ".related.salepage.bundle"

        /**
         * Leaves the HTML unchanged when youtubeUrl is empty; otherwise the embed iframe for the
         * parsed video id goes in front of it. The result goes only to the fragment's callback,
         * not to its htmlContent, and is dropped when no callback is attached.
         */
        @JvmStatic
        fun setHtmlWithYoutube(fragment: JaldaBexFragment, html: String, youtubeUrl: String) {
            var html = html
            if (youtubeUrl.isNotEmpty()) {

                // add youtube video at the very beginning of description
                html = String.format(
                    "<iframe id=\"ytplayer\" type=\"text/html\" width=\"auto\" height=\"auto\" src=\"https://www.youtube.com/embed/%s\" frameborder=\"0\"></iframe>%s",
                    YouTubeUrl(youtubeUrl).videoId,
                    html
                )
            }
            if (fragment.callback != null) {
                fragment.callback!!.showMessage(html)
            }
        }
    }
}
