/*
 * Turns CMS page modules into rows of a six-span RecyclerView grid for the main, hidden and custom
 * pages. A CmsPresenterV2 created in the init block loads the modules and reports back through the
 * CmsView methods. setModules appends the rows that buildModuleItems derives from each module,
 * clearModules empties the list, and updateModule or updateModuleAt swap one module's rows in
 * place. Every build also copies product cards into an in-memory store shared with the product
 * card view model. The host drives onResume and onStop, which start and stop a one-second timer
 * for countdown holders, and the load-more scroll listener restarts the presenter through
 * onLoadMore.
 */
package app.cms

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.VisibleForTesting
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.adapter.SpacingItemDecoration
import app.cms.adapter.StabilityMarker
import productcard2.InMemoryProductCardStore
import productcard2.ProductCardConfig
import app.cms.data.ActivityADetailItem
import app.cms.data.ActivityItem
import app.cms.data.BannerCompactItem
import app.cms.data.BannerItem
import app.cms.data.CmsItemBannerF_6Columns as BannerSixColumnItem
import app.cms.data.BannerSquareItem
import app.cms.data.CmsItemBannerE_2Columns as BannerTwoColumnItem
import app.cms.data.BannerWideItem
import app.cms.data.BlogDetailItem
import app.cms.data.BlogItem
import app.cms.data.CateringOrderListItem
import app.cms.data.CateringReservationItem
import app.cms.data.CmsItemCateringReservationOrderData
import app.cms.data.CopyrightItem
import app.cms.data.DataItem
import app.cms.data.EmptyTitleItem
import app.cms.data.HeaderAItem
import app.cms.data.HeaderBItem
import app.cms.data.ItemListItem
import app.cms.data.MelmeViaItem
import app.cms.data.MemberCardItem
import app.cms.data.ProductInfoItem
import app.cms.data.QuickEntryItem
import app.cms.data.RecommendProductGridItem
import app.cms.data.RecommendProductListItem
import app.cms.data.SearchItem
import app.cms.data.IxroRixItem
import app.cms.data.IxroRixModuleItem
import app.cms.data.TitleItem
import app.cms.CmsMarker
import app.memberprofile.BrivaNorPreferences
import app.cms.product.ProductCardModule
import app.cms.product.ProductSection
import app.cms.viewholder.CmsTimerViewHolder
import app.cms.viewholder.LifecycleAwareHolder
import app.cms.viewholder.Releasable
import app.image.CrashLogger
import app.image.DataErrorToaster
import app.image.lazyFindView
import app.localization.LocaleCurrencyHelper
import app.order2.OrderStatus
import app.order2.OrderType
import app.order2.SeatingState
import app.order2.ServiceMode
import app.prefs.ShopInfoPrefs
import app.productcard3.ProductCardEntity
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import app.payment2.ReferenceType
import app.promotion.StringRes2 as IdsStringRes2
import app.resources.ResourceProviderHolder
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.text.LoadMoreScrollListener
import app.tracking.action.CmsCustomPageAction
import app.tracking.action.CmsHiddenPageAction
import app.tracking.action.CmsMainPageAction
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.cms.views.CmsTopMsgView
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsActivityA
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBlogB
import com.torlanix.data.model.cms.model.data.CmsBlogList
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsHeaderA
import com.torlanix.data.model.cms.model.data.CmsHeaderB
import com.torlanix.data.model.cms.model.data.CmsMelmeVia
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.data.model.cms.model.data.CmsIxroRix
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.product.RestrictedProductDialogHelper
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.ArrayList
import java.util.Timer

/**
 * One CMS page. The page type picks titles, tracking and which callbacks apply, and the hash code
 * goes to the adapter, the presenter and view tracking. The two optional owners enable the product
 * card view model and the restricted-product observer; without them both features are off.
 */
class CmsView2 @JvmOverloads constructor(
    val _context: Context,
    val cmsType: PageType,
    val hashCode: String?,
    marker: BrivaNorPreferences?,
    val viewModelStoreOwner: ViewModelStoreOwner? = null,
    val lifecycleOwner: LifecycleOwner? = null,
) : LinearLayout(_context), CmsView, LoadMoreScrollListener.LoadMoreListener, ScrollObservable {
    /**
     * Lazy so the lookup happens at first use after inflate in the init block. Property
     * initializers run before that block, when the layout's views do not exist yet.
     */
    private val recyclerView by lazyFindView<RecyclerView>(IdResources.cms_view_recycler_view)
    /**
     * The adapter owns the mutable item list that the update methods below edit in place and then
     * notify, so it is the single source of what is on screen.
     */
    private val adapter = CmsAdapter(context, cmsType, hashCode, this, viewModelStoreOwner, lifecycleOwner)
    private val topMsgView by lazyFindView<CmsTopMsgView>(IdResources.cms_top_msg_view)
    /**
     * Kept as a field so clearModules can reset the spacing seats it records while rows are laid
     * out.
     */
    private val itemDecoration = SpacingItemDecoration()
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, normally
     * the main thread.
     */
    internal val handler = Handler()

    /**
     * Product store shared with the view model factory and filled by cacheProducts. The page type
     * chooses its analytics category label and its tracking action object, so each page type
     * reports under its own category.
     */
    private val cmsConfig = InMemoryProductCardStore().apply {
        name = when (cmsType) {
            PageType.MainPage -> context.getString(IdsStringRes2.ga_data_category_favorite_homepage)
            PageType.HiddenPage -> context.getString(IdsStringRes2.ga_data_category_hiddenpage)
            PageType.CustomPage -> context.getString(IdsStringRes2.ga_data_category_custompage)
        }
        stateFlow = when (cmsType) {
            PageType.MainPage -> CmsMainPageAction()
            PageType.HiddenPage -> CmsHiddenPageAction()
            PageType.CustomPage -> CmsCustomPageAction()
        }
    }

    lateinit var cmsPresenter: CmsPresenterV2
    /**
     * Stays null when no ViewModelStoreOwner is given, which turns every refreshProductCards call
     * in this class into a no-op.
     */
    private var viewModel: ProductCardViewModel? = null

    private var refreshedListener: CmsReloadable? = null
    private var customPageListener: ShareView? = null
    /**
     * Each run reads the clock anew inside updateChildTimes, so the Runnable holds no state and
     * can run any number of times.
     */
    internal val refreshRunnable = Runnable {
        updateChildTimes(this)
    }
    /**
     * Non-null only between onResume and onStop. onResume cancels any earlier timer before
     * creating a new one, so at most one schedule is active.
     */
    @JvmField var refreshTimer: Timer? = null
    init {
        // The presenter gets this view as its callback target, a repository scoped to the current
        // shop id, the CMS config and a recommendation repository. It must exist before any
        // lifecycle or scroll callback below, since they all call into it.
        cmsPresenter = CmsPresenterV2(
            cmsType,
            hashCode,
            CmsRepoV2(ConfigManager.getShopId()),
            this,
            CmsConfig.getInstance(),
            marker, StabilityMarker(), CmsRecommendProductRepo(context)
        )

        orientation = VERTICAL
        id = IdResources.cms_view_v2
        inflate(getContext(), LayoutIds.cms_view_layout, this)
        // With no item animator, the range notifications in updateModule and updateModuleAt redraw
        // rows at once instead of animating them.
        recyclerView.itemAnimator = null
        recyclerView.adapter = adapter
        val lookup = ModuleSpanSizeLookup()
        // The lookup sizes each cell from the adapter's items; the span index cache avoids
        // recomputing positions from the top on every scroll.
        lookup.adapter = recyclerView.adapter
        lookup.setSpanIndexCacheEnabled(true)
        // Six spans divide evenly into the one-, two-, three- and six-column rows the module
        // builders produce; a cell in a two-column row spans 3 of 6, in a three-column row 2 of 6.
        val layoutManager = GridLayoutManager(recyclerView.context, 6)
        layoutManager.spanSizeLookup = lookup
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(itemDecoration)
        // The load-more listener reports back to this view through onLoadMore; GridScrollListener
        // also receives this view and the list.
        recyclerView.addOnScrollListener(
            LoadMoreScrollListener(
                this,
                GridScrollListener(
                    this,
                    recyclerView
                )
            )
        )

        // Only with a store owner does the view model exist. ViewModelProvider returns the same
        // instance for the same owner and class, so views sharing an owner share the view model.
        viewModelStoreOwner?.let {
            val productCardViewModelFactory = ProductCardViewModelFactory(_context, cmsConfig)
            viewModel = ViewModelProvider(it, productCardViewModelFactory)[ProductCardViewModel::class.java]
        }

        // Copies the suggested-price display setting into the store before any product is cached,
        // so the first render already uses it.
        cmsConfig.isLoaded = ProductCardConfig(context).isSuggestPriceShowPrice

        // The observation is bound to the lifecycle owner and stops when it is destroyed. Each
        // emission re-renders the cached product cards through the view model, if there is one.
        lifecycleOwner?.let {
            RestrictedProductDialogHelper.restrictedLiveData.observe(it) {
                viewModel?.refreshProductCards()
            }
        }
    }

    override fun showLoading() {
        adapter.isLoading = false
    }

    override fun hideLoading() {
        // Forwards to the listener set through setOnCmsViewRefreshedListener; before one is set
        // the call does nothing.
        refreshedListener?.reload()
    }

    override fun showMessage(errorCode: String) {
        DataErrorToaster.showDataError(context, errorCode)
    }

    override fun showContent() {
        // Only custom and hidden pages forward a subtitle to the ShareView listener; the main page
        // ignores the call.
        when (cmsType) {
            PageType.CustomPage, PageType.HiddenPage -> {
                customPageListener?.setSubtitle(context.getString(StringRes2.hiddenpage_turn_back_dialog_message))
            }
            else -> {
            }
        }
    }

    override fun setTitle(title: String) {
        // The main page shows no title here. Other pages pass the resolved title to the ShareView
        // listener and also to the adapter as its page label, so an empty title still yields the
        // fallback from resolveTitle.
        when (cmsType) {
            PageType.MainPage -> {
                return
            }
            else -> {
                val resolvedTitle = resolveTitle(title)
                customPageListener?.setTitle(resolvedTitle)
                adapter.pageLabel = resolvedTitle
            }
        }
    }

    override fun setPageDesc(desc: String) {
        when (cmsType) {
            PageType.MainPage -> {
                return
            }
            else -> {
                // Non-main pages pass the description to the share view's showError; with no
                // listener set, the text is dropped.
                customPageListener?.showError(desc)
            }
        }
    }

    override fun setTopMsgView(data: TopMessageData) {
        // The top message appears only on the main page and only when its data is switched on;
        // every other case sets the view to GONE, so an earlier message does not stay visible.
        if (cmsType == PageType.MainPage && data.isTurnOn()) {
            topMsgView.visibility = View.VISIBLE
            topMsgView.setup(data)
        } else {
            topMsgView.visibility = View.GONE
        }
    }

    /**
     * Maps one module to the adapter rows it needs, in display order, usually an optional title
     * row followed by the body rows. Each branch casts module.data to the type its module kind
     * carries, so a mismatch throws ClassCastException. Module kinds not listed yield an empty
     * list and take no space.
     */
    @VisibleForTesting
    fun buildModuleItems(module: CmsModuleWrapper<*>): List<DataItem<*>> {
        return when (module.moduleType) {
            CmsModuleEnum.MemberCard -> {
                val cmsData = module.data as CmsMemberCard
                listOf(MemberCardItem(cmsData))
            }
            CmsModuleEnum.HeaderA -> {
                listOf(HeaderAItem(module.data as CmsHeaderA))
            }
            CmsModuleEnum.HeaderB -> {
                listOf(HeaderBItem(module.data as CmsHeaderB))
            }
            // buildTitleItem may return null, and listOfNotNull drops it, so a banner whose title
            // is off or built in becomes a single row.
            CmsModuleEnum.BannerA -> {
                listOfNotNull(
                    buildTitleItem((module.data as CmsBanner).cmsTitle, null),
                    BannerItem(module.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerB -> {
                listOfNotNull(
                    buildTitleItem((module.data as CmsBanner).cmsTitle, null),
                    BannerWideItem(module.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerC -> {
                listOfNotNull(
                    buildTitleItem((module.data as CmsBanner).cmsTitle, null),
                    BannerSquareItem(module.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerD -> {
                listOfNotNull(
                    buildTitleItem((module.data as CmsBanner).cmsTitle, null),
                    BannerCompactItem(module.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerE -> {
                listOfNotNull(
                    buildTitleItem((module.data as CmsBanner).cmsTitle, null),
                    BannerTwoColumnItem(module.data as CmsBanner)
                )
            }
            CmsModuleEnum.BannerF -> {
                listOfNotNull(
                    buildTitleItem((module.data as CmsBanner).cmsTitle, null),
                    BannerSixColumnItem(module.data as CmsBanner)
                )
            }
            CmsModuleEnum.ProductA -> {
                val productCardModule = module.data as ProductCardModule
                // A recommendation module marked visible becomes one ProductInfoItem capped at
                // four products in two columns, instead of one row per product.
                if (isRecommendationModule(module) && productCardModule.isVisible) {
                    return buildLimitedModuleItems(module, 4, 2)
                }
                val hasRecommendedProducts = hasRecommendedProducts(module)
                val titleItem = buildTitleItem(productCardModule.title, productCardModule.moduleKey)
                val productList: MutableList<RecommendProductListItem> = ArrayList()
                var index = 0
                // Null products are skipped and the running index counts only kept products, so
                // indexes run 0, 1, 2 with no gaps.
                for (productData in productCardModule.products.filterNotNull()) {
                    productList.add(RecommendProductListItem(productData, productCardModule.moduleKey,
                            index++, productCardModule.products.size, productCardModule.spaceInfo, productCardModule.title,
                            productCardModule.tracking, hasRecommendedProducts, productCardModule.productCardEdge))
                }
                listOfNotNull<DataItem<*>>(titleItem) + (if (productList.size % 2 == 0) {
                    productList
                } else {
                    productList + RecommendProductListItem(
                        null, productCardModule.moduleKey,
                    -1, productList.size, productCardModule.spaceInfo, CmsTitle.Builder().build(), null, hasRecommendedProducts, CmsProductCardEdge(1.0))
                }) + listOfNotNull(buildRecommendSection(module))
            }
            CmsModuleEnum.ProductB -> {
                val productCardModule = module.data as ProductCardModule
                // Same as ProductA, but the recommendation variant is capped at two products in
                // two columns.
                if (isRecommendationModule(module) && productCardModule.isVisible) {
                    return buildLimitedModuleItems(module, 2, 2)
                }
                val hasRecommendedProducts = hasRecommendedProducts(module)
                val titleItem = buildTitleItem(productCardModule.title, productCardModule.moduleKey)
                val productList: MutableList<RecommendProductGridItem> = ArrayList()
                var index = 0
                for (productData in productCardModule.products.filterNotNull()) {
                    productList.add(RecommendProductGridItem(productData, productCardModule.moduleKey,
                            index++, productCardModule.products.filterNotNull().size, productCardModule.spaceInfo, productCardModule.title,
                            productCardModule.tracking, hasRecommendedProducts, productCardModule.productCardEdge))
                }
                // Padded to even like ProductA; 3 grid rows become 4, the placeholder carrying
                // index -1 and total 3.
                listOfNotNull<DataItem<*>>(titleItem) + (if (productList.size % 2 == 0) {
                    productList
                } else {
                    productList + RecommendProductGridItem(
                        null, productCardModule.moduleKey,
                        -1, productList.size, productCardModule.spaceInfo, CmsTitle.Builder().build(), null, hasRecommendedProducts,
                        CmsProductCardEdge(1.0)
                    )
                }) + listOfNotNull(buildRecommendSection(module))
            }
            CmsModuleEnum.ProductC -> {
                val productCardModule = module.data as ProductCardModule
                // The recommendation variant shows up to six products in three columns.
                if (isRecommendationModule(module) && productCardModule.isVisible) {
                    return buildLimitedModuleItems(module, 6, 3)
                }
                val hasRecommendedProducts = hasRecommendedProducts(module)
                val titleItem = buildTitleItem(productCardModule.title, productCardModule.moduleKey)
                // Three-column cells are built as EmptyTitleItem entries, one per non-null
                // product, with consecutive indexes.
                val productList: MutableList<DataItem<*>> = ArrayList<DataItem<*>>().apply {
                    var index = 0
                    for (productData in productCardModule.products.filterNotNull()) {
                        add(
                            EmptyTitleItem(
                                productData, productCardModule.moduleKey,
                                index++, productCardModule.products.filterNotNull().size, productCardModule.spaceInfo,
                                productCardModule.title, productCardModule.tracking, hasRecommendedProducts, productCardModule.productCardEdge
                            )
                        )
                    }
                }.toMutableList().apply {
                    // Pad the last row to three columns; the second placeholder is created after the first was added.
                    if (size % 3 == 1) {
                        // Worked cases: 7 products leave size 7 (7 % 3 = 1), so two placeholders
                        // are created with sizes 7 and 8 and the list ends at 9 entries. 8
                        // products (8 % 3 = 2) get a single placeholder created with size 8. A
                        // multiple of three gets none.
                        add(EmptyTitleItem.Factory.createPlaceholder(size, productCardModule.moduleKey, productCardModule.spaceInfo, hasRecommendedProducts))
                        add(EmptyTitleItem.Factory.createPlaceholder(size, productCardModule.moduleKey, productCardModule.spaceInfo, hasRecommendedProducts))
                    } else if (size % 3 == 2) {
                        add(EmptyTitleItem.Factory.createPlaceholder(size, productCardModule.moduleKey, productCardModule.spaceInfo, hasRecommendedProducts))
                    }
                }

                listOfNotNull<DataItem<*>>(titleItem) + productList + listOfNotNull(buildRecommendSection(module))
            }
            CmsModuleEnum.BlogA -> {
                // Each non-null blog becomes its own row sharing the module's title, spacing and
                // key; the title row goes first when present.
                val blogModule = module.data as CmsBlogList
                listOfNotNull<DataItem<*>>(
                    buildTitleItem(blogModule.cmsTitle, null)
                ) + blogModule.blogList.filterNotNull().map {
                    BlogItem(
                        it,
                        blogModule.cmsTitle,
                        blogModule.cmsSpaceInfo,
                        blogModule.blogList.size,
                        blogModule.moduleKey
                    )
                }
            }
            CmsModuleEnum.BlogB -> {
                // A BlogB module yields at most an optional title and one detail row; the module
                // data is cast again at each access.
                listOfNotNull(
                    buildTitleItem((module.data as CmsBlogB).cmsTitle, null),
                    BlogDetailItem((module.data as CmsBlogB).detail, (module.data as CmsBlogB).cmsTitle, (module.data as CmsBlogB).cmsSpaceInfo)
                )
            }
            CmsModuleEnum.ActivityA -> {
                // The detail row also gets whether the title is switched on, even when the title
                // row itself is left out because it is built in.
                listOfNotNull(
                    buildTitleItem((module.data as CmsActivityA).title, null),
                    ActivityADetailItem((module.data as CmsActivityA).detail, (module.data as CmsActivityA).cmsSpaceInfo, (module.data as CmsActivityA).title.isTurnOn())
                )
            }
            CmsModuleEnum.ActivityB -> {
                listOfNotNull(
                    buildTitleItem((module.data as CmsActivityB).title, null),
                    ActivityItem((module.data as CmsActivityB).title, module.data as CmsActivityB)
                )
            }
            CmsModuleEnum.BoardA -> {
                // A board module yields up to three rows: an optional title, an IxroRixItem keyed
                // by the module key, and an IxroRixModuleItem built from the same data.
                listOfNotNull(
                    buildTitleItem((module.data as CmsIxroRix).title, null),
                    IxroRixItem(module.data as CmsIxroRix, (module.data as CmsIxroRix).moduleKey),
                    IxroRixModuleItem(module.data as CmsIxroRix)
                )
            }
            CmsModuleEnum.QuickEntryA -> {
                listOfNotNull(
                    buildTitleItem((module.data as CmsQuickEntryModule).title, null),
                    QuickEntryItem(module.data as CmsQuickEntryModule)
                )
            }
            CmsModuleEnum.SearchA -> {
                listOfNotNull(
                    buildTitleItem((module.data as CmsSearchModule).title, null),
                    SearchItem(module.data as CmsSearchModule)
                )
            }
            CmsModuleEnum.BuyAgainProductA -> {
                // Buy-again products go into a single list row holding every non-null product,
                // rather than one row per product.
                listOfNotNull(
                    buildTitleItem((module.data as ProductSection).title, null),
                    ItemListItem(
                        (module.data as ProductSection).title,
                        (module.data as ProductSection).products.filterNotNull(),
                        (module.data as ProductSection).cmsSpaceInfo
                    )
                )
            }
            CmsModuleEnum.CateringReservation -> {
                listOfNotNull(
                    buildTitleItem((module.data as CmsCateringReservation).title, null),
                    CateringReservationItem(module.data as CmsCateringReservation)
                )
            }
            CmsModuleEnum.CateringReservationOrders -> {
                val ordersModule = module.data as CmsCateringReservationOrders
                // A disabled orders module adds no rows at all, not even its title.
                if (ordersModule.isModuleEnable) {
                    listOfNotNull(
                        buildTitleItem(ordersModule.title, null),
                        CateringOrderListItem(
                            ordersModule.title,
                            ordersModule.items.map { order ->
                                val localDateTime = order.dateTime?.let {
                                    // Epoch milliseconds are shown in the device's default zone,
                                    // so the same order can fall on a different day or hour on a
                                    // device in another zone.
                                    Instant.ofEpochMilli(it.time).atZone(ZoneId.systemDefault()).toLocalDateTime()
                                }
                                // Strings come from the context held by ResourceProviderHolder
                                // rather than this view's context, fetched once per order.
                                val resources = ResourceProviderHolder.getInstance().provider.context
                                CmsItemCateringReservationOrderData(
                                    id = order.id,
                                    serviceType = order.serviceType,
                                    state = order.state,
                                    stateText = when (ServiceMode.from(order.serviceType)) {
                                        ServiceMode.TAKEOUT_OR_DELIVERY -> {
                                            when (OrderType.from(order.type)) {
                                                OrderType.TAKEOUT -> {
                                                    if (OrderStatus.from(order.state) == OrderStatus.PICKED_UP) {
                                                        resources.getString(StringRes2.order_status)
                                                    } else {
                                                        resources.getString(StringRes2.estimated_pickup_time)
                                                    }
                                                }
                                                OrderType.DELIVERY -> {
                                                    if (OrderStatus.from(order.state) == OrderStatus.PICKED_UP) {
                                                        resources.getString(StringRes2.order_status)
                                                    } else {
                                                        resources.getString(StringRes2.estimated_delivery_time)
                                                    }
                                                }
                                                else -> resources.getString(StringRes2.reservation_info)
                                            }
                                        }
                                        else -> {
                                            resources.getString(StringRes2.reservation_info)
                                        }
                                    },
                                    month = localDateTime
                                        ?.month
                                        ?.getDisplayName(TextStyle.SHORT, LocaleCurrencyHelper.resolveLocale(resources))
                                        .orEmpty(),
                                    day = "%02d".format(localDateTime?.dayOfMonth),
                                    time = resources.run {
                                        // The weekday gives way to the today text when the order
                                        // is flagged as today; the short weekday name uses the
                                        // locale from LocaleCurrencyHelper.
                                        val dayText = when (order.isToday) {
                                            true -> getString(StringRes2.today)
                                            else -> localDateTime?.dayOfWeek?.getDisplayName(TextStyle.SHORT, LocaleCurrencyHelper.resolveLocale(resources)).orEmpty()
                                        }
                                        // Twenty-four-hour time with leading zeros, so five past
                                        // nine in the evening reads 21:05.
                                        val timeText = localDateTime?.format(DateTimeFormatter.ofPattern("HH:mm")).orEmpty()
                                        // This when has no else, so its three branches cover every
                                        // ServiceMode value; adding a value stops compilation here
                                        // until it is handled.
                                        when (ServiceMode.from(order.serviceType)) {
                                            ServiceMode.RESERVATION_TABLE -> {
                                                // The seated text follows the party-size text
                                                // directly and is empty unless the table state is
                                                // SEATED; a missing party size prints as 0.
                                                val seated = if (SeatingState.from(order.state) == SeatingState.SEATED) {
                                                    getString(StringRes2.seated)
                                                } else {
                                                    ""
                                                }
                                                "$dayText $timeText • ${getString(StringRes2.number_of_people_dining, order.numberOfPeople?.toString() ?: "0")}$seated"
                                            }
                                            // The undefined mode starts with a space and the
                                            // bullet, then weekday and time.
                                            ServiceMode.UNDEFINED -> {
                                                " • $dayText $timeText"
                                            }
                                            // Any order type other than TAKEOUT, including unknown
                                            // ones, is labelled as delivery in this line.
                                            ServiceMode.TAKEOUT_OR_DELIVERY -> {
                                                val orderType = if (OrderType.from(order.type) == OrderType.TAKEOUT) {
                                                    getString(StringRes2.order_type_pickup)
                                                } else {
                                                    getString(StringRes2.order_type_delivery)
                                                }
                                                "$orderType • $dayText $timeText"
                                            }
                                        }
                                    },
                                    desc1 = resources.run {
                                        // First description line: the store name for table
                                        // reservations, nothing for the undefined mode, and
                                        // otherwise a state label. For delivery, READY reads as in
                                        // delivery and PICKED_UP as delivered; unmatched states or
                                        // types give an empty string.
                                        when (ServiceMode.from(order.serviceType)) {
                                            ServiceMode.RESERVATION_TABLE -> order.storeName.orEmpty()
                                            ServiceMode.UNDEFINED -> ""
                                            ServiceMode.TAKEOUT_OR_DELIVERY -> {
                                                if (OrderType.from(order.type) == OrderType.TAKEOUT) {
                                                    when (OrderStatus.from(order.state)) {
                                                        OrderStatus.NEW -> getString(StringRes2.order_state_new)
                                                        OrderStatus.ACCEPTED -> getString(StringRes2.order_state_accepted)
                                                        OrderStatus.READY -> getString(StringRes2.order_state_ready)
                                                        OrderStatus.PICKED_UP -> getString(StringRes2.order_state_pickedup)
                                                        else -> ""
                                                    }
                                                } else if (OrderType.from(order.type) == OrderType.DELIVERY) {
                                                    when (OrderStatus.from(order.state)) {
                                                        OrderStatus.NEW -> getString(StringRes2.order_state_new)
                                                        OrderStatus.ACCEPTED -> getString(StringRes2.order_state_accepted)
                                                        OrderStatus.READY -> getString(StringRes2.order_state_in_delivery)
                                                        OrderStatus.PICKED_UP -> getString(StringRes2.order_state_delivered)
                                                        else -> ""
                                                    }
                                                } else {
                                                    ""
                                                }
                                            }
                                        }
                                    },
                                    desc2 = resources.run {
                                        // For pickup and delivery the second line is the order
                                        // number and display id, a newline, then a state hint.
                                        // PICKED_UP and other unmatched states have no hint, so
                                        // the text ends right after the newline. Table
                                        // reservations show the store address instead.
                                        when (ServiceMode.from(order.serviceType)) {
                                            ServiceMode.RESERVATION_TABLE -> order.storeAddress.orEmpty()
                                            ServiceMode.UNDEFINED -> ""
                                            ServiceMode.TAKEOUT_OR_DELIVERY -> {
                                                "${getString(StringRes2.number_of_order)}${order.displayId.orEmpty()}\n" +
                                                    if (OrderType.from(order.type) == OrderType.TAKEOUT) {
                                                        when (OrderStatus.from(order.state)) {
                                                            OrderStatus.NEW -> getString(StringRes2.order_state_new_info)
                                                            OrderStatus.ACCEPTED -> getString(StringRes2.order_state_accepted_info)
                                                            OrderStatus.READY -> getString(StringRes2.order_state_ready_info)
                                                            else -> ""
                                                        }
                                                    } else if (OrderType.from(order.type) == OrderType.DELIVERY) {
                                                        when (OrderStatus.from(order.state)) {
                                                            OrderStatus.NEW -> getString(StringRes2.order_state_new_info)
                                                            OrderStatus.ACCEPTED -> getString(StringRes2.order_state_driver_pickup_info)
                                                            OrderStatus.READY -> getString(StringRes2.order_state_in_delivery_info)
                                                            else -> ""
                                                        }
                                                    } else {
                                                        ""
                                                    }
                                            }
                                        }
                                    },
                                    storeImageLink = order.storeImageLink,
                                    brandName = order.brandName,
                                    imageRes = when (ServiceMode.from(order.serviceType)) {
                                        ServiceMode.RESERVATION_TABLE -> {
                                            when (SeatingState.from(order.state)) {
                                                SeatingState.SEATED -> DrawableResources.checkin
                                                else -> null
                                            }
                                        }
                                        ServiceMode.TAKEOUT_OR_DELIVERY -> {
                                            if (OrderType.from(order.type) == OrderType.TAKEOUT) {
                                                when (OrderStatus.from(order.state)) {
                                                    OrderStatus.NEW -> DrawableResources.waiting_accept
                                                    OrderStatus.ACCEPTED -> DrawableResources.preparing
                                                    OrderStatus.READY -> DrawableResources.ready_for_pickup
                                                    OrderStatus.PICKED_UP -> DrawableResources.order_received
                                                    else -> null
                                                }
                                            } else if (OrderType.from(order.type) == OrderType.DELIVERY) {
                                                when (OrderStatus.from(order.state)) {
                                                    OrderStatus.NEW -> DrawableResources.waiting_accept
                                                    OrderStatus.ACCEPTED -> DrawableResources.preparing
                                                    OrderStatus.READY -> DrawableResources.driver_on_the_way
                                                    OrderStatus.PICKED_UP -> DrawableResources.order_received
                                                    else -> null
                                                }
                                            } else {
                                                null
                                            }
                                        }
                                        else -> null
                                    },
                                    url = "https://${ConfigManager.getOfficialShopUrl()}/catalog/inlineWrapper/CateringReservationOrders/${order.serviceType}?orderId=${order.id}"
                                )
                            },
                            ordersModule.spaceInfo
                        )
                    )
                } else {
                    listOf()
                }
            }
            CmsModuleEnum.ThirdPartyA -> {
                // A third-party module yields an optional title and one MelmeViaItem.
                listOfNotNull(
                    buildTitleItem((module.data as CmsMelmeVia).title, null),
                    MelmeViaItem(module.data as CmsMelmeVia)
                )
            }
            else -> listOf()
        }
    }

    /**
     * Re-attaches the lifecycle-aware holders currently laid out, resets the presenter, sends
     * ON_RESUME to the scroll observers, then restarts the countdown timer.
     */
    fun onResume() {
        // Skips the child walk while no rows are loaded.
        if (adapter.items.isNotEmpty()) {
            recyclerView.children.forEachIndexed { _, view ->
                (recyclerView.getChildViewHolder(view) as? LifecycleAwareHolder)?.attach()
            }
        }
        cmsPresenter.reset()
        observers.forEach { it.onLifecycleEvent(Lifecycle.Event.ON_RESUME) }

        // Cancelling first keeps a repeated onResume from leaving an older timer running. A
        // cancelled Timer cannot take new tasks, so a fresh one is made each time.
        refreshTimer?.cancel()
        refreshTimer = Timer()
        // First tick after one second, then every second. Timer runs its tasks on its own
        // background thread, so any view work has to be handed to the main thread.
        refreshTimer?.scheduleAtFixedRate(DelayedPostTask(this), 1000, 1000)
    }

    /**
     * Pull-to-refresh: the presenter drops the loaded modules and loads the page again from its
     * first part.
     */
    fun refresh() {
        cmsPresenter.stop()
    }

    /**
     * The page is stopped: observers get ON_STOP, the presenter's running loads are cancelled and
     * the countdown timer started by onResume stops.
     */
    fun onStop() {
        observers.forEach { it.onLifecycleEvent(Lifecycle.Event.ON_STOP) }
        cmsPresenter.cleanUp()
        // Nulling the field means a later cancel finds nothing to stop until the next onResume.
        refreshTimer?.cancel()
        refreshTimer = null
    }

    override fun onLoadMore() {
        // Called by the LoadMoreScrollListener registered in init.
        cmsPresenter.start()
    }

    fun setOnScrollListener(listener: CmsCallbacks?) {
    }

    fun setCustomPageListener(listener: ShareView) {
        // Each setter keeps one listener; a later call replaces the previous one.
        customPageListener = listener
    }

    fun setOnCmsViewRefreshedListener(listener: CmsReloadable) {
        refreshedListener = listener
    }

    override fun clearModules() {
        // Clears the adapter rows and the decoration's recorded spacing seats together, so spacing
        // is not computed from rows that no longer exist.
        adapter.items.clear()
        adapter.notifyDataSetChanged()
        itemDecoration.firstSpacing.seats.clear()
        itemDecoration.secondSpacing.seats.clear()
    }

    override fun setModules(cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        // Appends rather than replaces, so successive calls keep extending the list until
        // clearModules. Products are cached before the adapter sees the rows.
        val items = buildItems(cmsModuleWrappers)
        cacheProducts(items)
        adapter.items.addAll(items)
        // Clears the loading flag and redraws the whole list, since the new rows can follow a
        // clear or an earlier page.
        adapter.isLoading = false
        adapter.notifyDataSetChanged()
        // Each scroll observer receives the full adapter list, not only the rows just added.
        observers.forEach { observer ->
            observer.onObserversChanged(adapter.items)
        }
    }

    override fun updateModule(key: String, cmsModuleWrapper: CmsModuleWrapper<*>) {
        // Rebuilds one module and replaces its rows, which are found by their label.
        val items = buildModuleItems(cmsModuleWrapper)
        // Replace the items that belong to the module key and notify the affected range.
        val data = adapter.items
        // Module keys are compared by value; a key that is not found leaves the list unchanged.
        val firstIndex = data.indexOfFirst { (it as DataItem<*>).label == key }
        // Everything between the first and last match is replaced, so a module's rows must be
        // contiguous; every adapter item is cast to DataItem for the comparison.
        var lastIndex = data.indexOfLast { (it as DataItem<*>).label == key }
        if (firstIndex != -1) {
            // If rows 3 to 5 hold the module, oldCount is 3, and raising lastIndex to 6 makes
            // subList(3, 6) remove exactly those three.
            val oldCount = lastIndex - firstIndex + 1
            val newCount = items.size
            if (firstIndex != -1 && lastIndex >= firstIndex) {
                lastIndex++
                data.subList(firstIndex, lastIndex).clear()
            }
            if (firstIndex != -1 && items.isNotEmpty()) {
                data.addAll(firstIndex, items)
            }
            // Continuing that case, 4 new rows give one insertion at 6 plus a change over 3 to 5;
            // 2 new rows give one removal at 5 plus a change over 3 and 4; 0 new rows remove all
            // three and change nothing.
            if (newCount == oldCount) {
                adapter.notifyItemRangeChanged(firstIndex, newCount)
            } else if (newCount > oldCount) {
                adapter.notifyItemRangeInserted(firstIndex + oldCount, newCount - oldCount)
                adapter.notifyItemRangeChanged(firstIndex, oldCount)
            } else {
                adapter.notifyItemRangeRemoved(firstIndex + newCount, oldCount - newCount)
                adapter.notifyItemRangeChanged(firstIndex, newCount)
            }
        }
        // Products are cached and the view model refreshed even when the key was not found.
        cacheProducts(items)
    }

    override fun updateModuleAt(index: Int, cmsModuleWrapper: CmsModuleWrapper<*>) {
        val items = buildModuleItems(cmsModuleWrapper)
        // Positions at or past the end are ignored. Rows are overwritten one for one, so the
        // rebuilt module must have the same row count as before.
        if (index < adapter.items.size) {
            // The given index is the position of the module's last item.
            val start = index - (items.size - 1)
            for (i in items.indices) {
                adapter.items[start + i] = items[i]
            }
            adapter.notifyItemRangeChanged(start, items.size)
        }
        cacheProducts(items)
    }

    override fun setupMemberCollectionIds(ids: List<String>) {
        // The member collection ids go into the same product store that the view model reads.
        cmsConfig.setProductList(ids)
    }

    private fun buildItems(modules: List<CmsModuleWrapper<*>>): List<DataItem<*>> {
        // Modules keep their order, and their rows are concatenated in that order.
        return modules.map { buildModuleItems(it) }.flatten()
    }

    private fun cacheProducts(items: List<DataItem<*>>) {
        items.forEach {
            // Only product rows carry product entities; padding placeholders have null data, which
            // the safe cast skips.
            if ((it is RecommendProductListItem) || (it is RecommendProductGridItem) || (it is EmptyTitleItem)) {
                val data = it.data as? ProductCardEntity
                if (data != null) {
                    // Keyed by sale page id, so a product shown in two modules is stored once and
                    // the last row processed wins.
                    cmsConfig[data.salePageId] = data
                }
            }
        }
        // One refresh per batch, after all entries are stored; without a view model nothing
        // happens.
        viewModel?.refreshProductCards()
    }

    private fun resolveTitle(title: String): String {
        var resultTitle: String? = title
        // Only an empty title gets a fallback: hidden pages use the default title string, custom
        // pages the stored shop name with an empty default, and the main page stays empty.
        if (title.isEmpty()) {
            when (cmsType) {
                PageType.MainPage -> {
                }
                PageType.HiddenPage -> resultTitle = context.getString(StringRes2.hiddenpage_default_title)
                PageType.CustomPage -> resultTitle = ShopInfoPrefs(context).prefs.getString("com.torlanix.shopinfo.key", "")
            }
        }
        return resultTitle!!
    }

    override fun loadPage(pageTitle: String) {
        val resolvedTitle = resolveTitle(pageTitle)
        // Hidden and custom pages log the screen name to the crash logger and track a view with
        // the resolved title and the page hash code; the main page logs nothing here.
        when (cmsType) {
            PageType.HiddenPage -> {
                CrashLogger.getInstance().logScreenName(context.getString(IdsStringRes2.ga_screen_name_hiddenpage), resolvedTitle)
                AnalyticsTracker.getInstance().trackView(context.getString(IdsStringRes2.fa_hidden_page), resolvedTitle, hashCode)
            }
            PageType.CustomPage -> {
                CrashLogger.getInstance().logScreenName(context.getString(IdsStringRes2.ga_screen_name_custompage), resolvedTitle)
                AnalyticsTracker.getInstance().trackView(context.getString(IdsStringRes2.fa_custom_page), resolvedTitle, hashCode)
            }
            else -> {
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Each tracked holder is released through DisposeConsumer, and the list is emptied before
        // the view leaves the window, so a later attach starts with no released holders in it.
        adapter.trackedViewHolders.apply {
            forEach { DisposeConsumer().accept(it as Releasable) }
            clear()
        }
        super.onDetachedFromWindow()
    }

    fun scrollToTop() {
        // Animates back to the first row instead of jumping.
        recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Receives lifecycle events from onResume and onStop and the full row list from setModules.
     */
    override val observers = ArrayList<ScrollObservable.ScrollObserver>()

    override fun addObserver(observer: ScrollObservable.ScrollObserver?) {
        // Null observers are ignored; adding the same observer twice makes it receive every event
        // twice.
        if (observer != null) observers.add(observer)
    }

    override val viewStateObservable: ScrollObservable
        get() = this

    fun release() {
        // After release, onResume, onStop and setModules notify no observers until new ones are
        // added.
        observers.clear()
        cmsPresenter.stop()
        adapter.isLoading = false
    }

    companion object {
        /**
         * Builds the optional title row plus one ProductInfoItem that receives the product info
         * with the cap and column count; ProductC, for example, passes 6 and 3.
         */
        private fun buildLimitedModuleItems(
            module: CmsModuleWrapper<*>, limit: Int, column: Int
        ): List<DataItem<*>> {
            val productCardModule = module.data as ProductCardModule
            return listOfNotNull<DataItem<*>>(buildTitleItem(productCardModule.title, productCardModule.moduleKey)) +
                ProductInfoItem(
                    productCardModule.moduleKey, productCardModule.productInfo, productCardModule.spaceInfo, productCardModule.title, limit, column
                )
        }

        private fun buildTitleItem(title: CmsTitle?, moduleKey: String?): TitleItem? {
            // A title row exists only for a non-null title that is switched on and not built in;
            // otherwise null, which callers drop with listOfNotNull.
            return if (title != null && title.isTurnOn() && !title.isBuildIn()) {
                TitleItem(title, moduleKey)
            } else {
                null
            }
        }

        fun isRecommendationModule(module: CmsModuleWrapper<*>?): Boolean {
            try {
                // A null module or null data casts to null and yields an empty source type. Data
                // of another type throws ClassCastException, which is caught, so the result is
                // false.
                val productCardModule = module?.data as ProductCardModule?
                return ReferenceType.from(productCardModule?.productInfo?.sourceType.orEmpty()) == ReferenceType.RecommendationId
            } catch (e: Exception) {
                // Unexpected data type.
            }
            return false
        }

        private fun hasRecommendedProducts(module: CmsModuleWrapper<*>): Boolean {
            // All three must hold. isRecommendationModule runs first, so the casts after it run
            // only on product card modules.
            return isRecommendationModule(module) &&
                (module.data as ProductCardModule).copyRight.isNotEmpty() &&
                (module.data as ProductCardModule).products.isNotEmpty()
        }

        fun buildRecommendSection(module: CmsModuleWrapper<*>): CopyrightItem? {
            if (hasRecommendedProducts(module)) {
                return CopyrightItem((module.data as ProductCardModule).copyRight, (module.data as ProductCardModule).moduleKey, (module.data as ProductCardModule).spaceInfo)
            }
            return null
        }

        /**
         * Refreshes the countdown of the timer view holders currently on screen.
         */
        fun updateChildTimes(cmsView: CmsView2) {
            // One timestamp is read and given to every visible countdown holder, so all countdowns
            // on screen agree within the same tick.
            val current = System.currentTimeMillis()
            for (view in cmsView.recyclerView.children) {
                (cmsView.recyclerView.getChildViewHolder(view) as? CmsTimerViewHolder)?.updateCountdown(current, false)
            }
        }
    }
}
