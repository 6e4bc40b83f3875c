/*
 * Loads promotion discount lists and shows them in a RecyclerView with pull-to-refresh and
 * load-more, mapping each PromotionDiscountItem into a PromotionListItemWrapper for the adapter.
 * onCreate reads the arguments and chooses the source page, onCreateView builds the binding, and
 * onResume calls the subclass's loadData whenever the adapter is empty. requestDiscountListAsync
 * runs the fetch in a lifecycle coroutine, calling the repository for VipMember and WebApiClient
 * otherwise, then handleDiscountResult fills discountItems and the adapter. The binding exists
 * only between onCreateView and onDestroyView, and many steps dereference it with !!.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.shoppingcart2.LayoutRes2
import app.promotion.StringRes2
import app.promotion.ViewIds
import app.binding.NotifyListBinding
import app.rx.ErrorHandler
import app.text.LoadMoreScrollListener
import app.datetime.DateRangeFormatter
import app.brivanor.card.RefreshListener
import app.brivanor.tab.PromotionListType
import app.navigation3.PageRoutes
import app.promotion2.DiscountDialogClickListener
import app.promotion2.PromotionListRepo
import app.promotion2.SpacingItemDecoration as SpaceItemDecoration
import app.resource.ids.DimenRes2
import app.salepage3.DimenUtils
import app.dialogs.AlertDialogHelper
import promotionmodel.PromotionListItemWrapper
import promotionmodel.TimestampedContext
import promotionmodel.PromotionNavType
import api.WebApiClient
import api2.ApiReturnCode
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.data.model.promotion.discount.SourcePage
import com.torlanix.data.model.promotion.discount.extractPromotionList
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.views.TorlanixEmptyView
import kotlinx.coroutines.launch

/**
 * Subclasses decide when and what to load through loadData, usually by calling requestDiscountList
 * or requestDiscountListAsync.
 */
abstract class PromotionDiscountDataFragment : PullToRefreshFragmentV3(),
    LoadMoreScrollListener.LoadMoreListener,
    RefreshListener {

    /**
     * Assigned in onCreateView and cleared in onDestroyView, so any !! access outside that window
     * throws.
     */
    var binding: NotifyListBinding? = null
    private val repository = PromotionListRepo()

    /**
     * Filled in onCreate with Bundle.getInt, which gives 0 for a missing key, so it stays null
     * only when the fragment has no arguments at all.
     */
    var crmMemberCardId: Int? = null
    @JvmField
    val adapter = DiscountAdapter()
    /**
     * Holds every item mapped so far; a first-page result clears it, while a load-more result
     * appends to it.
     */
    val discountItems = arrayListOf<PromotionListItemWrapper>()
    /**
     * Defaults to Tab; only BrivaNorPromotion changes behaviour, by switching sourcePage to
     * VipMember in onCreate.
     */
    private var pageType: PromotionListType = PromotionListType.Tab
    /**
     * Passed to extractPromotionList together with the VipMember flag.
     */
    private var memberCollectionIds = emptyList<String>()
    private var sourcePage: SourcePage = SourcePage.PromotionListPage

    override fun onRefresh2() {
        // Requires the view to exist, because binding is dereferenced with !!.
        binding!!.floatingToolbox.visibility = View.GONE
    }

    /**
     * Appends one wrapper per item to discountItems and then replaces adapter.items with the whole
     * accumulated list; it does not notify the adapter, so callers must call notifyDataSetChanged.
     */
    fun updateDiscountItems(list: List<PromotionDiscountItem>) {
        val items = discountItems
        val context = requireContext()
        // A single TimestampedContext per call means every item in the batch is compared against
        // the same createdAtMillis.
        val timestamped = TimestampedContext(context)
        for (item in list) {
            val id = item.promotionId
            // typeDes and title both come from topBlockText and are empty strings when it is null.
            val typeDes = item.topBlockText ?: ""
            val title = item.topBlockText ?: ""
            // Store-only promotions never show sale-page images; a null telreMex gives an
            // empty image list.
            val images = if (!item.isStoreOnlyPromotion) {
                item.telreMex?.mapNotNull { it.salePageImageUrl } ?: emptyList()
            } else {
                emptyList()
            }
            val contentTitle = item.name ?: ""
            val tags = mutableListOf<String>().apply {
                item.promotionTopLabel?.also { add(it) }
                item.promotionLabelList?.also { addAll(it) }
                when {
                    PromotionDiscountUtils.isEndTimeLessThan24hours(timestamped.createdAtMillis, item.endDateTime.timeLong) -> {
                        add(timestamped.context.getString(StringRes2.promotion_discount_coming_to_end_tag))
                    }

                    PromotionDiscountUtils.isStartTimeLessThan24hours(timestamped.createdAtMillis, item.startDateTime.timeLong) -> {
                        add(timestamped.context.getString(StringRes2.promotion_discount_newest_tag))
                    }
                }
            }
            val dateText = DateRangeFormatter.formatDateRange(
                timestamped.context,
                item.startDateTime.timeLong,
                item.endDateTime.timeLong,
                item.extraDateTimeText ?: "",
                false,
            )
            // Example: engine and store-only gives V3DetailInfoPage, engine alone gives V3, and a
            // non-engine item gives V1 whether or not it is store-only.
            val v3Page = item.isPromotionEngine && item.isStoreOnlyPromotion
            items.add(
                PromotionListItemWrapper(
                    id,
                    typeDes,
                    title,
                    images,
                    contentTitle,
                    tags,
                    dateText,
                    when {
                        v3Page -> PromotionNavType.V3DetailInfoPage
                        item.isPromotionEngine -> PromotionNavType.V3
                        else -> PromotionNavType.V1
                    },
                ),
            )
        }

        // Since items is the same list as discountItems, the adapter ends up with every page
        // received so far, not just this batch.
        adapter.items.apply {
            clear()
            addAll(items)
        }
    }

    /**
     * Takes page before orderBy, unlike requestDiscountListAsync, and passes no callback.
     */
    @JvmOverloads
    fun requestDiscountList(page: Int, orderBy: String, typeDef: String, isLoadMore: Boolean) {
        requestDiscountListAsync(orderBy, page, isLoadMore, typeDef, null)
    }

    @JvmOverloads
    fun requestDiscountListAsync(
        orderBy: String,
        page: Int,
        isLoadMore: Boolean,
        typeDef: String,
        callback: ((PromotionDiscount) -> Unit)?,
    ) {
        // The work waits until the fragment is at least STARTED and is cancelled with its
        // lifecycle.
        lifecycleScope.launchWhenStarted {
            launch {
                try {
                    // For VipMember the whole list comes in one request and page is ignored; a
                    // load-more request yields a default PromotionDiscount without any network
                    // call.
                    val discount = if (this@PromotionDiscountDataFragment.sourcePage == SourcePage.VipMember) {
                        if (!isLoadMore) {
                            repository.getAllPromotionDiscountList(
                                orderBy,
                                typeDef,
                                "AndroidApp",
                                crmMemberCardId,
                                this@PromotionDiscountDataFragment.sourcePage,
                            )
                        } else {
                            // not support load more
                            PromotionDiscount()
                        }
                    } else {
                        // Other source pages are fetched in pages of 50 items.
                        WebApiClient.getShopPromotionDiscountList(
                            repository.shopId,
                            repository.locale,
                            orderBy,
                            page,
                            50,
                            typeDef,
                            "AndroidApp",
                            crmMemberCardId,
                            this@PromotionDiscountDataFragment.sourcePage,
                        )
                    }
                    // The result is applied before the callback runs, so the callback sees the
                    // already updated list.
                    handleDiscountResult(discount, isLoadMore)
                    callback?.invoke(discount)
                } catch (throwable: Throwable) {
                    // Any throwable, including one raised inside handleDiscountResult or the
                    // callback, ends up here, and finally still stops the refresh indicator.
                    ErrorHandler.handleError(throwable)
                } finally {
                    stopRefreshing()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0

        /**
         * An extension in the companion, so it can read the fragment's private sourcePage and
         * memberCollectionIds; API0001 updates the list, API0002 shows the server message in a
         * dialog, and any other code leaves the screen as it is.
         */
        private fun PromotionDiscountDataFragment.handleDiscountResult(
            result: PromotionDiscount,
            isLoadMore: Boolean,
        ) {
            val items = result.extractPromotionList(this.sourcePage == SourcePage.VipMember, this.memberCollectionIds)
            when (ApiReturnCode.from(result.returnCode)) {
                ApiReturnCode.API0001 -> {
                    val adapter = adapter
                    if (isLoadMore) {
                        // A load-more that returns no items leaves both the list and the adapter
                        // untouched.
                        if (items.isNotEmpty()) {
                            updateDiscountItems(items)
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        // Clearing first makes a first-page result replace the earlier contents
                        // instead of appending to them.
                        val discountItems = discountItems.apply {
                            clear()
                        }
                        // When the list is empty, the recycler is hidden and the empty view is
                        // shown; the copy below then empties the adapter of stale rows.
                        if (items.isEmpty()) {
                            binding!!.recyclerView.visibility = View.GONE
                            binding!!.emptyView.visibility = View.VISIBLE
                        } else {
                            val binding = binding!!
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.emptyView.hide()
                            updateDiscountItems(items)
                        }
                        adapter.items.apply {
                            clear()
                            addAll(discountItems)
                        }
                        // The listener is reassigned on every first-page load.
                        adapter.listener = DiscountListListener(this)
                        adapter.notifyDataSetChanged()
                        binding!!.progressBar.visibility = View.GONE
                    }
                }

                ApiReturnCode.API0002 -> {
                    AlertDialogHelper.showMessageDialog(
                        requireContext(),
                        result.message,
                        DiscountDialogClickListener(this),
                    )
                }

                else -> {
                    // no-op
                }
            }
        }

        fun PromotionDiscountDataFragment.openPromotionPage(promotionId: Int, navType: PromotionNavType) {
            // Each nav type set in updateDiscountItems leads to its own page route, and the same
            // promotionId is passed to each.
            when (navType) {
                PromotionNavType.V3DetailInfoPage -> PageRoutes.navigateNewPromotionDetail(
                    requireActivity(),
                    promotionId,
                    null,
                    false,
                )

                PromotionNavType.V3 -> PageRoutes.navigatePromotionPage(
                    requireActivity(),
                    promotionId,
                    false,
                )

                PromotionNavType.V1 -> PageRoutes.navigatePromotion(
                    requireActivity(),
                    promotionId,
                    false,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults remain: Tab, a null member card id, no collection ids and
        // PromotionListPage.
        arguments?.also { arguments ->
            pageType = arguments.getSerializable("com.torlanix.module.promotion.ui.list.PromotionListFragment.type") as? PromotionListType
                ?: PromotionListType.Tab
            crmMemberCardId = arguments.getInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId")
            memberCollectionIds = arguments.getStringArray("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.memberCollectionIds")
                ?.toList() ?: emptyList()
            if (pageType == PromotionListType.BrivaNorPromotion) {
                sourcePage = SourcePage.VipMember
            }
        }
    }

    abstract fun loadData()

    /**
     * Wraps the inflated list layout in the refresh layout from the base class; the four child
     * views are looked up in turn, and id tracks the current one so that the exception names the
     * first missing view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.createRefreshLayout(inflater, container)
        val view = inflater.inflate(LayoutRes2.promotion_discount_list, root, false)
        root.addView(view)
        // bind the list layout's child views, failing on the first one that is missing
        var id = ViewIds.promotion_discount_empty_view
        val emptyView = ViewBindings.findChildViewById<TorlanixEmptyView>(view, id)
        if (emptyView != null) {
            id = ViewIds.promotion_discount_floating_toolbox
            val floatingToolbox = ViewBindings.findChildViewById<FloatingToolbox>(view, id)
            if (floatingToolbox != null) {
                id = ViewIds.promotion_discount_progressbar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                if (progressBar != null) {
                    id = ViewIds.promotion_discount_recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerView != null) {
                        binding = NotifyListBinding(
                            view as RelativeLayout,
                            emptyView,
                            floatingToolbox,
                            progressBar,
                            recyclerView,
                        )
                        initRefreshLayout()
                        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                        binding!!.recyclerView.adapter = adapter
                        // The adapter outlives the view, so when the view is recreated with items
                        // already present, onResume will not reload and nothing else would hide
                        // the progress bar.
                        if (adapter.items.isNotEmpty()) {
                            binding!!.progressBar.visibility = View.GONE
                        }
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only view references are dropped; the adapter and discountItems keep their contents for
        // the next view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Loads only when nothing is shown, so coming back to a populated list does not fetch it
        // again.
        if (isResumed && adapter.itemCount == 0) {
            loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PromoteTabPagerFragment or no parent gives mmiddle_space, ShopMainFragmentV2 gives
        // shop_home_top_margin, and any other parent adds no spacing decoration.
        when (val parent = parentFragment) {
            is PromoteTabPagerFragment -> DimenRes2.mmiddle_space
            is ShopMainFragmentV2 -> DimenRes2.shop_home_top_margin
            else -> if (parent == null) DimenRes2.mmiddle_space else null
        }?.also {
            binding!!.recyclerView.apply {
                addItemDecoration(
                    SpaceItemDecoration().apply {
                        val size = DimenUtils.getDimenPixelSize(it)
                        space = size
                    },
                )
            }
        }
        // The fragment itself receives the load-more callbacks through this scroll listener.
        LoadMoreScrollListener(this, null).let { scrollListener ->
            binding!!.recyclerView.removeOnScrollListener(scrollListener)
            binding!!.recyclerView.addOnScrollListener(scrollListener)
        }
    }
}
