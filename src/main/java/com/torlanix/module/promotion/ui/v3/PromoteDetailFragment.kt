package com.torlanix.module.promotion.ui.v3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import app.categorytree.ui.CategoryTreeViewModel
import app.dialogs.AlertDialogHelper
import de.greenrobot.event.EventBus
import app.image.Checkable
import app.order.ModeAndTabListener
import app.promotion.PromotionLayoutRes
import app.promotion.ViewIds
import app.promotion.detail.PromoteDetailActivityResultCallback
import app.promotion.detail.PromoteDetailBasketDialogListener
import app.promotion.detail.PromoteDetailBasketLoginFunction
import app.promotion.detail.PromoteDetailClickListener
import app.promotion.detail.PromoteDetailFinishDialogListener
import app.promotion.detail.PromoteDetailInitCoroutine
import app.promotion.detail.PromoteDetailPendingBasketListener
import app.promotion.detail.PromoteDetailRetryDialogListener
import app.promotion.detail.PromoteDetailLoadMoreCoroutine
import app.promotion.detail.PromoteDetailMoveToFavCoroutine
import app.promotion.detail.PromoteDetailPresenter
import app.promotion.detail.PromoteDetailRefreshTask
import app.promotion.detail.PromoteDetailRepo
import app.promotion.detail.PromoteDetailTabSelectedListener
import app.promotion.detail.PromoteDetailTimeoutFunction
import app.promotion.detail.PromoteDetailTitleFunction
import app.promotion.detail.PromoteDialogClickListener
import app.promotion.detail.PromoteDismissListener
import app.promotion3.TelreMexPagerAdapter
import app.resource.ids.CommonStringRes
import app.route.login.AppRoutes
import app.router.routes.ProductPageRoutes
import app.shoppingcart.item.PromotionRenvoTor
import app.text.LoadMoreScrollListener
import com.google.android.exoplayer2.trackselection.m_2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.router.args.SelraRelWebArgs
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.event.ShoppingCartRefreshEvent
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailGiftInfoView
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailInfoView
import com.torlanix.module.promotion.ui.v3.telremex.PromoteTelreMexFragment
import com.torlanix.module.promotion.ui.v3.telremex.TelreMexAdapter
import com.torlanix.product.RestrictedProductDialogHelper
import baseres.BaseStrings
import com.torlanix.web.nywebview.selrarel.SelraRelWebActivity
import promotion.detail.PromotionDetailGiftItem
import promotion.detail.PromotionGiftItemView
import talvirel.SharedPreferencesWrapper
import java.math.BigDecimal
import java.util.LinkedList
import java.util.Queue
import java.util.Timer
import kotlinx.coroutines.launch

/**
 * Promotion (promotion engine) detail page, hosted by PromoteActivity: the promotion header with
 * its countdown and rules, one tab of sale pages per promotion group, and the promotion basket at
 * the bottom. The data work is done by PromoteDetailPresenter and its coroutines; this fragment
 * holds the views and answers the presenter.
 */
class PromoteDetailFragment : ActionBarFragment(), LoadMoreScrollListener.LoadMoreListener, Checkable,
    TelreMexAdapter.SalePageListener {

    lateinit var mContext: Context
    lateinit var mPresenter: PromoteDetailPresenter
    lateinit var mViewPagerAdapter: TelreMexPagerAdapter
    private lateinit var rootView: View

    /** Promotion id from the arguments. */
    var promotionParams: Int = 0

    /** True when the page was opened from the shopping cart. */
    var promotionCode: Boolean = false

    /** Set while the SKU page opened for a basket add is on screen. */
    var isWaitingForResult = false

    /** The sale page waiting for its SKU choice before it goes into the basket. */
    var pendingRenvoTor: PromotionRenvoTor? = null

    /** Opens the SKU page for a basket add; its result puts the chosen SKU in the basket. */
    private val skuPageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PromoteDetailActivityResultCallback(this, 0)::onActivityResult
    )

    /** Set once the basket went to the shopping cart, so leaving refreshes the cart. */
    private var cartChecked = false

    private var promotionEngineType: PromotionEngineTypeEnum? = null
    private var detailData: PromotionEngineDetailData? = null
    private var tabMediator: TabLayoutMediator? = null

    val headerLayout: Lazy<View> = lazy { rootView.findViewById<View>(ViewIds.promotion_engine_appbar_layout)!! }
    val tabHintLayout: Lazy<View> = lazy { rootView.findViewById<View>(ViewIds.promotion_tab_hint_dialog)!! }
    private val tabLayoutContainer = lazy { rootView.findViewById<View>(ViewIds.promotion_engine_tab_layout_container)!! }
    private val tabLayoutLazy = lazy { rootView.findViewById<TabLayout>(ViewIds.promotion_engine_tab_layout)!! }
    private val viewPagerLazy = lazy { rootView.findViewById<ViewPager2>(ViewIds.promote_engine_view_pager)!! }
    private val headerViewLazy = lazy { rootView.findViewById<PromotionDetailInfoView>(ViewIds.promotion_detail_info_view)!! }
    private val giftInfoViewLazy = lazy { rootView.findViewById<PromotionDetailGiftInfoView>(ViewIds.promotion_detail_gift_info_view)!! }
    private val basketLazy = lazy { rootView.findViewById<EvmeVioLayout>(ViewIds.basket_layout)!! }
    private val progressBarLazy = lazy { rootView.findViewById<View>(ViewIds.promotion_detail_progressbar)!! }

    val categoryTreeViewModel: Lazy<ViewModel> = activityViewModels<CategoryTreeViewModel>()

    /** Ticks of the promotion countdown; cancelled when the promotion ends or the view goes. */
    var timer: Timer? = null
    val timerHandler = Handler(Looper.getMainLooper())
    val timerRunnable = Runnable {
        if (view != null) {
            headerView().showCountdown(detailData, PromoteDetailTimeoutFunction(this))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments ?: Bundle()
        promotionParams = arguments.getInt("com.torlanix.promotedetail.promotionid", 0)
        promotionCode = arguments.getBoolean("com.torlanix.promotedetail.isshoppingcart", false)
        val repository = PromoteDetailRepo().apply {
            context = mContext.applicationContext
            preferences = SharedPreferencesWrapper(mContext.applicationContext)
        }
        mPresenter = PromoteDetailPresenter(this, promotionParams, false, repository)
        mViewPagerAdapter = TelreMexPagerAdapter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(PromotionLayoutRes.promote_detail_fragment_layout, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPagerLazy.value.adapter = mViewPagerAdapter
        // A page the pager creates after the load (another tab) starts with the sale pages stored for its tag.
        childFragmentManager.addFragmentOnAttachListener { _, page ->
            if (page is PromoteTelreMexFragment) page.salePages.addAll(mPresenter.salePageStore.getTagItems(page.tagId))
        }
        tabLayoutLazy.value.addOnTabSelectedListener(PromoteDetailTabSelectedListener(this))
        evmeVioLayout().setOnBasketItemClickListener(BasketListener())

        val titleFunction = PromoteDetailTitleFunction(this)
        mPresenter.state.observe(viewLifecycleOwner) { titleFunction(it) }
        val basketLogin = PromoteDetailBasketLoginFunction(this)
        mPresenter.loading.observe(viewLifecycleOwner) { basketLogin(it) }

        showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            PromoteDetailInitCoroutine(true, mPresenter).invoke(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopTimer()
        tabMediator?.detach()
        tabMediator = null
    }

    /**
     * After a basket add (PromoteDetailActivityResultCallback): the sale pages are drawn again with
     * their marks. Not a new load, which would set the basket back to the cart's items.
     */
    fun reloadPromotion(promotionId: Int, isShoppingCart: Boolean) {
        promotionParams = promotionId
        promotionCode = isShoppingCart
        notifyPagesChanged()
    }

    fun headerView(): PromotionDetailInfoView = headerViewLazy.value

    fun evmeVioLayout(): EvmeVioLayout = basketLazy.value

    fun shoppingCartView(): EvmeVioLayout = basketLazy.value

    /** The basket, which sets its rows from its lines (PromoteSalePageCollector). */
    fun promoteAdapter(): EvmeVioLayout = basketLazy.value

    fun tabLayout(): TabLayout = tabLayoutLazy.value

    fun getTabLayout(): View = tabLayoutContainer.value

    fun getTabHintLayout(): View = tabHintLayout.value

    override fun setActionBarTitleRes(@StringRes titleRes: Int) {
        setTitle(titleRes)
    }

    fun showLoading() {
        if (view != null) progressBarLazy.value.visibility = View.VISIBLE
    }

    fun hideLoading() {
        if (view != null) progressBarLazy.value.visibility = View.GONE
    }

    /**
     * A load finished: the pages draw what the presenter stored for them.
     */
    fun stopRefreshing() {
        notifyPagesChanged()
    }

    fun setPromotionType(type: PromotionEngineTypeEnum?) {
        promotionEngineType = type
        evmeVioLayout().promotionEngineType = type
    }

    /**
     * Binds the header, starts the countdown of a non-regular promotion, lists the gifts of a
     * free-gift promotion and sets up the basket for this promotion.
     */
    fun bindPromotionDetail(data: PromotionEngineDetailData, rules: List<Any>) {
        detailData = data
        mPresenter.showPromotionDetail(data)

        stopTimer()
        if (!data.IsRegular) {
            timer = Timer().also { it.schedule(PromoteDetailRefreshTask(this), 0L, COUNTDOWN_PERIOD_MILLIS) }
        } else {
            headerView().hideCountdown()
        }

        val giftInfoView = giftInfoViewLazy.value
        val giftItems = rules.filterIsInstance<PromotionDetailGiftItem>()
        giftInfoView.container.removeAllViews()
        if (giftItems.isEmpty()) {
            giftInfoView.visibility = View.GONE
        } else {
            giftInfoView.visibility = View.VISIBLE
            giftItems.forEach { item ->
                giftInfoView.container.addView(PromotionGiftItemView(mContext).apply { setData(item) })
            }
        }

        val groups = ArrayList(data.GroupList.orEmpty())
        evmeVioLayout().initBasket(
            requireActivity(),
            data.PromotionId,
            ConfigManager.getShopId(),
            promotionCode,
            // The page's groups, whose tags the basket lines carry: the presenter fills this same
            // list after this bind (a default group when the promotion lists none).
            mPresenter.promotionGroups,
            groups.size >= 2
        )
    }

    /**
     * One tab and one page per group; an empty tag id stands for the whole promotion.
     */
    fun showGroupTabs(groups: List<PromotionEngineGroup>) {
        mViewPagerAdapter.wrappers = ArrayList(groups.map {
            TelreMexPagerAdapter.TelreMexFragmentWrapper(it.tagId, it.title, it.colorCode)
        })
        mViewPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Free-gift promotions name their two tabs "must buy" and "promotion items"; the others show
     * each group's title in its color.
     */
    fun setTabPromotionType(type: PromotionEngineTypeEnum?) {
        getTabLayout().visibility = View.VISIBLE
        tabMediator?.detach()
        val strategy: TabLayoutMediator.TabConfigurationStrategy =
            if (type == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) ModeAndTabListener(this) else m_2(this)
        tabMediator = TabLayoutMediator(tabLayout(), viewPagerLazy.value, strategy).also { it.attach() }
    }

    fun showTabHint(type: PromotionEngineTypeEnum?) {
        val hint = tabHintLayout.value
        hint.visibility = View.VISIBLE
        hint.findViewById<View>(ViewIds.ok_btn)?.setOnClickListener(PromoteDetailClickListener(0, this, type))
    }

    fun selectTab(position: Int) {
        viewPagerLazy.value.currentItem = position
        mPresenter.currentTagId = mViewPagerAdapter.wrappers?.getOrNull(position)?.tagId ?: ""
        notifyPagesChanged()
    }

    /**
     * The basket reports the position of the sale page it just took; that card is redrawn.
     */
    fun onBasketPageSelected(position: Int) {
        currentPage()?.recyclerView?.adapter?.notifyItemChanged(position)
    }

    /**
     * A basket line of this sale page left the basket (PromoteDetailBasketDialogListener, a move to
     * the favourites): the page keeps its mark while another line of it stays.
     */
    fun refreshPromotionItem(salePageId: Long) {
        markSalePage(salePageId, salePageId in evmeVioLayout().getBasketMap())
        notifyPagesChanged()
    }

    /**
     * The sale pages of [salePageId] are drawn again with their in-basket marks, once its basket
     * line's rows were set (PromoteSalePageCollector).
     */
    fun onPromoteSalePagesRendered(salePageId: Long) {
        refreshPromotionItem(salePageId)
    }

    fun showMessage(message: String?) {
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(getString(CommonStringRes.ok), PromoteDetailFinishDialogListener(this))
            .show()
    }

    fun showErrorMessage(message: String?) {
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(getString(CommonStringRes.ok), PromoteDismissListener())
            .show()
    }

    /**
     * The prompts of the promotion, one dialog after the other.
     */
    fun showPromptMessages(messages: LinkedList<String>) {
        val queue: Queue<Runnable> = LinkedList()
        messages.forEach { message ->
            queue.add(Runnable {
                AlertDialog.Builder(requireActivity())
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(getString(CommonStringRes.ok), PromoteDialogClickListener(0, this, queue))
                    .show()
            })
        }
        showMessageQueue(queue)
    }

    fun showMessageQueue(queue: Queue<Runnable>) {
        if (!isAdded) return
        queue.poll()?.run()
    }

    /** A sale page card opens its product page. */
    override fun onSalePageClick(salePage: SalePage?) {
        salePage ?: return
        ProductPageRoutes.productPageRouteById(salePage.SalePageId.toInt(), promotionCode).navigate(mContext)
    }

    /**
     * A card's add button: the presenter looks at its sale page first (a restricted one asks first),
     * then opens its SKU page (openSkuPage).
     */
    override fun onRenvoTorAction(item: PromotionRenvoTor?, itemPosition: Int) {
        if (item == null || isWaitingForResult) return
        showLoading()
        mPresenter.scope.launch { mPresenter.addToBasket(false, item, item, itemPosition) }
    }

    /**
     * Opens the SKU page of [salePageWrapper]'s sale page; the SKU page's result goes into the
     * basket for [pendingItem] (PromoteDetailActivityResultCallback).
     */
    fun openSkuPage(salePageWrapper: PromotionRenvoTor, pendingItem: PromotionRenvoTor) {
        if (isWaitingForResult) return
        pendingRenvoTor = pendingItem
        isWaitingForResult = true
        // The sale page id stands for its code, as PromoteDetailRepo.fetchSalePageV2Info sets it.
        val salePageId = salePageWrapper.mPromoteSalePage.SalePageId.toString()
        val args = SelraRelWebArgs(salePageId, salePageId, "addToBasket", "", null)
        skuPageLauncher.launch(Intent(mContext, SelraRelWebActivity::class.java).putExtras(args.toBundle()))
    }

    /**
     * A restricted sale page asks the restricted-product question before its add; the adult answer
     * adds the waiting item (PromoteDetailPendingBasketListener), the other one only closes.
     */
    fun showRestrictedDialog(item: PromotionRenvoTor, position: Int) {
        pendingRenvoTor = item
        RestrictedProductDialogHelper.showRestrictedDialog(
            requireActivity(),
            PromoteDetailPendingBasketListener(this, pendingRenvoTor, position)
        )
    }

    /**
     * A basket update failed (PromoteDetailPresenter.updateBasket): the message, and a retry of the
     * same update (PromoteDetailRetryDialogListener).
     */
    fun showRetryDialog(message: String, promoId: Long, shopId: Long, items: List<PromotionRenvoTor>, quantity: Int) {
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(getString(BaseStrings.retry_message), PromoteDetailRetryDialogListener(this, promoId, shopId, items, quantity))
            .setNegativeButton(getString(app.promotion.StringRes2.cancel), null)
            .show()
    }

    /**
     * The category header opens the category sheet, whose tree is the promotion's categories (the
     * presenter puts them in the activity's CategoryTreeViewModel). The chosen category becomes the
     * presenter's rootCategory: the header holds it (with its count; a sub-category in blue), and
     * the sale page fetch sends its id. The current tab's sale pages then load again from the first.
     */
    override fun onCategoryClick(deepCategory: CategoryTreeItem?) {
        CategoryTreeBottomSheetDialogFragment().apply {
            onItemSelected = { category ->
                mPresenter.rootCategory = category
                mPresenter.salePageStore.itemsByTag[mPresenter.currentTagId]?.clear()
                mPresenter.nextResultTokens.remove(mPresenter.currentTagId)
                onLoadMore()
            }
            arguments = bundleOf("key.category.tree.selected.id" to (deepCategory?.categoryId ?: 0))
        }.show(requireActivity().supportFragmentManager, "PromoteCategory")
    }

    override fun onLoadMore() {
        val offset = mPresenter.salePageStore.itemsByTag[mPresenter.currentTagId]?.size ?: 0
        showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            PromoteDetailLoadMoreCoroutine(true, mPresenter, offset).invoke(this)
        }
    }

    /**
     * Back first closes an open basket; after the basket went to the cart, the cart is asked to
     * refresh and back goes on.
     */
    override fun isAvailable(): Boolean {
        if (view != null && evmeVioLayout().isBasketOpened()) {
            evmeVioLayout().closeBasket()
            return true
        }
        if (cartChecked) {
            EventBus.getDefault().post(ShoppingCartRefreshEvent())
        }
        return false
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
        timerHandler.removeCallbacks(timerRunnable)
    }

    private fun currentPage(): PromoteTelreMexFragment? {
        val tagId = mViewPagerAdapter.wrappers?.getOrNull(viewPagerLazy.value.currentItem)?.tagId ?: return null
        return mViewPagerAdapter.fragments
            .filterIsInstance<PromoteTelreMexFragment>()
            .lastOrNull { it.tagId == tagId && it.view != null }
    }

    private fun notifyPagesChanged() {
        mViewPagerAdapter.fragments
            .filterIsInstance<PromoteTelreMexFragment>()
            .onEach { it.salePages.apply { clear(); addAll(mPresenter.salePageStore.getTagItems(it.tagId)) } }
            .filter { it.view != null }
            .forEach { it.recyclerView.adapter?.notifyDataSetChanged() }
    }

    private fun markSalePage(salePageId: Long, selected: Boolean) {
        mPresenter.salePageStore.getAllItems()
            .filter { it.mPromoteSalePage.SalePageId == salePageId }
            .forEach { it.selected = selected }
    }

    /**
     * Answers the basket: in-basket marks of the sale pages, login, going to the cart and the
     * basket's error messages.
     */
    private inner class BasketListener : EvmeVioLayout.BasketActionListener {
        override fun onTrackEvent(event: String) {
            AnalyticsTracker.logGaEvent(getString(app.promotion.StringRes2.strings_promote_promote_activity_title), event)
        }

        override fun onSalePageSelected(salePageId: Long) {
            markSalePage(salePageId, true)
        }

        override fun onSalePageAdded(
            salePageId: Long,
            saleProductSKUId: Long,
            skuDisplayTitle: String,
            price: BigDecimal,
            salePageImage: String,
            saleProductTitle: String,
            relatedItemGroups: List<RelatedItemGroupEntity>
        ) {
            // "-" on a line of more than one
            evmeVioLayout().increaseItemQty(relatedItemGroups.toMutableList(), salePageId, saleProductSKUId, -1)
        }

        override fun onAddSalePage(
            salePageId: Long,
            saleProductSKUId: Long,
            skuDisplayTitle: String,
            price: BigDecimal,
            salePageImage: String,
            saleProductTitle: String,
            relatedItemGroups: List<RelatedItemGroupEntity>
        ) {
            // "+"
            evmeVioLayout().increaseItemQty(relatedItemGroups.toMutableList(), salePageId, saleProductSKUId, 1)
        }

        override fun onItemRemoved(position: Int) {
            // The delete button: the line on that row may leave the basket (removeLine asks first).
            val line = evmeVioLayout().mAdapter.items.getOrNull(position)?.salePage ?: return
            removeLine(position, line.salePageId, line.saleProductSKUId, line.saleProductTitle ?: "", line.relatedItemGroupEntity)
        }

        override fun onItemQtyIncreased(
            position: Int,
            salePageId: Long,
            saleProductSKUId: Long,
            skuDisplayTitle: String,
            relatedItemGroups: List<RelatedItemGroupEntity>
        ) {
            evmeVioLayout().calculateBasket(isWithLayout = true)
        }

        override fun onItemQtyDecreased(
            position: Int,
            salePageId: Long,
            saleProductSKUId: Long,
            skuDisplayTitle: String,
            relatedItemGroups: List<RelatedItemGroupEntity>
        ) {
            // "-" on a line of one: the line may leave the basket (removeLine asks first).
            removeLine(position, salePageId, saleProductSKUId, skuDisplayTitle, relatedItemGroups)
        }

        /**
         * Asks first, under the product's title: delete the line (PromoteDetailBasketDialogListener),
         * or add its sale page to the favourites, which then takes the line out
         * (PromoteDetailMoveToFavCoroutine), or cancel.
         */
        private fun removeLine(position: Int, salePageId: Long, skuId: Long, title: String, groups: List<RelatedItemGroupEntity>?) {
            AlertDialogHelper.showMoveOrDeleteDialog(
                requireActivity(), title,
                getString(app.promotion.StringRes2.basket_delete_item),
                PromoteDetailBasketDialogListener(this@PromoteDetailFragment, salePageId, skuId, groups, position),
                getString(app.promotion.StringRes2.basket_move_to_fav),
                { _, _ ->
                    showLoading()
                    viewLifecycleOwner.lifecycleScope.launch {
                        PromoteDetailMoveToFavCoroutine(true, mPresenter, salePageId, skuId, evmeVioLayout().getBasketItemList(), position).invoke(this)
                        refreshPromotionItem(salePageId)
                    }
                },
                getString(app.promotion.StringRes2.cancel), null, null
            )
        }

        override fun onLoginClick() {
            AppRoutes.loginRoute().navigate(mContext)
        }

        override fun onBasketEmpty() {
            mPresenter.salePageStore.getAllItems().forEach { it.selected = false }
            notifyPagesChanged()
        }

        override fun onBasketChanged() {
            notifyPagesChanged()
        }

        override fun onGoToShoppingCart() {
            cartChecked = true
        }

        override fun onBasketRefresh() {
            // The basket's lines went to the cart: the basket and the cards' marks follow the cart.
            showLoading()
            mPresenter.scope.launch {
                mPresenter.updateBasket(
                    clearPromotionItem = true,
                    promoId = promotionParams.toLong(),
                    shopId = ConfigManager.getShopId().toLong(),
                    items = mPresenter.salePageStore.getAllItems(),
                    quantity = evmeVioLayout().getBasketItemList().size
                )
            }
        }

        override fun onBasketEvent(event: String) {
            onTrackEvent(event)
        }

        override fun showError(message: String) {
            showErrorMessage(message)
        }
    }

    companion object {
        private const val COUNTDOWN_PERIOD_MILLIS = 1000L

        /** Default of an unset int argument. */
        @JvmField
        val initialValue = 0
    }
}
