/*
 * Shows one coupon and the products it applies to in a two-column grid, and drives the coupon's
 * collect button. All rows live in one mutable list, dataList: the coupon row, then the category
 * row, then product rows or a single selected-detail row. A presenter built in onCreateView calls
 * back through the CouponView methods to replace the coupon row, load or append product pages,
 * swap in a selected detail, or update the bottom button; each change to dataList is followed by
 * an adapter notify call. productList records which rows are products, so a fresh page can replace
 * them. analyticsData keeps per-product card data that productCardViewModel reads when it
 * refreshes.
 */
package com.torlanix.module.coupon.ui.product

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.category.Category
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CollectCouponException.CollectCouponErrorType
import com.torlanix.module.coupon.service.CouponStatusHelper
import com.torlanix.module.coupon.ui.product.CouponProductContract.ViewType as ItemPosition
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.product.RestrictedProductDialogHelper

import app.location.AccountGate
import analytics.AnalyticsTracker
import app.startup3.BottomNavigationHelper
import app.promotion.StringRes2
import analyticsres.AnalyticsStrings
import app.resource.ids.ColorRes2
import app.productcard3.ProductCardEntity
import app.categorytree.ui.CategoryTreeViewModel
import app.coupon.di.CouponDetailModule
import app.coupon.di.couponComponent
import vallelor.CyteRoModel
import vallelor.CyteRoModel.CyteRoStatus
import app.coupon.product.BottomButtonClickListener
import app.coupon.product.CategoryTreeItemModel
import app.coupon.product.ClickDispatcher
import app.coupon.product.CollectStatus
import app.coupon.product.ContextClickListener
import app.coupon.product.CouponDetailItemModel
import app.coupon.product.CouponItem
import app.couponlist.CouponItemDecoration
import app.coupon.product.CouponItemModel
import app.coupon.product.CouponProductPresenter
import app.coupon.product.CouponSpanSizeLookup
import app.coupon.product.CouponView
import app.coupon.product.FragmentClickListener
import app.coupon.product.FragmentDialogClickListener
import app.coupon.product.ListItem
import app.coupon.product.LoginCancelClickListener
import app.coupon.product.loadWithDefaults
import app.coupon.product.MultiDialogClickListener
import app.coupon.product.ShareCyteRoAction
import couponres.CouponDrawables
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.coupon4.CouponStrings
import app.shophome.CouponUtils
import app.datetime.DateRange
import app.dialogs.AlertDialogHelper
import app.menu.MenuItemAction
import app.menu.MenuItemFactory
import app.menu.MenuItemType
import app.text.LoadMoreScrollListener
import productcard2.InMemoryProductCardStore
import productcard2.ProductCardConfig
import productcard4.ProductCardViewModel
import productcard4.ProductCardViewModelFactory
import app.route.login.AppRoutes
import app.router3.RouteEventAdapter
import salepage.SalePage
import app.salepage3.ThemeColorManager
import app.tracking.action.CyteRoDetailAction
import app.tracking.action.ShippingFeeCyteRoDetailAction

class CouponProductFragment : RetrofitActionBarFragment(), CouponView, LoadMoreScrollListener.LoadMoreListener {

    /**
     * Shares the single lazily created loadingDialog with onRefresh; hideLoading and onRetry both
     * dismiss that same instance.
     */
    override fun showLoading() {
        loadingDialog.show(parentFragmentManager, "")
    }

    override fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * Undoes showEmpty: the spinner stops, the icon is hidden and the button takes clicks again.
     * The button text stays empty until updateBottomButton sets it.
     */
    override fun hideBottomButtonLoading() {
        bottomButtonLoadingAnimator.cancel()
        bottomButton.isClickable = true
        bottomButtonLoadingIcon.visibility = View.GONE
    }

    override fun showCouponMessage(msg: String) {
        CouponStatusHelper.createCollectDialog(context, msg, MultiDialogClickListener(this, 0)).show()
    }

    override fun showCategories(categoryList: List<Category>) {
        couponViewModel.setCategories(categoryList)
    }

    /**
     * Wraps each SalePage in a CouponItem. When append is true, the items go at the end and become
     * the next page. Otherwise they replace the previous products in place. Either way, a card
     * entity is then stored for each product of this call, keyed by salePageId, so appended pages
     * add to the map and a repeated id overwrites its entry. For example, a first page of 20 and
     * an appended page of 20 with distinct ids leave 40 rows and 40 entities.
     */
    override fun showItems(productList: List<SalePage>, append: Boolean) {
        val items = ArrayList<CouponItem>()
        for (product in productList) {
            items.add(CouponItem(product))
        }
        // Clears any row left by showSelectedDetail so the grid goes back to listing products.
        dataList.removeIf { it is CouponDetailItemModel }
        // showSelectedDetail pauses paging; a product page turns it back on.
        scrollListener.paused = false
        if (append) {
            this.productList.addAll(items)
            dataList.addAll(items)
        } else {
            // Only a full replace drops the old entities; appended pages keep what earlier pages
            // stored.
            analyticsData.entities.clear()
            // Removes the rows of the previous product set before the new set takes its place
            // after the header rows.
            dataList.removeAll(this.productList)
            this.productList = items
            if (categoryDisabled) {
                // the category row has been removed, so products start one row earlier
                dataList.addAll(ItemPosition.PRODUCT.position - 1, items)
            } else {
                dataList.addAll(ItemPosition.PRODUCT.position, items)
            }
        }
        for (product in productList) {
            analyticsData.entities[product.salePageId] = ProductCardEntity.Factory.fromCartItem(product)
        }
        // Runs after the entity map is updated so the cards read the current products.
        productCardViewModel.refreshProductCards()
        adapter.notifyDataSetChanged()
    }

    /**
     * The view is looked up on each access, so this must not be read before onCreateView has set
     * rootView; a null rootView makes the cast throw.
     */
    val bottomButton: TextView
        get() = rootView?.findViewById<View>(CouponIds.coupon_product_btn_use_coupon_action) as TextView

    /**
     * Null until the first showBindingDetail or showCoupon; trackPageView does nothing while it is
     * null.
     */
    var coupon: CyteRoModel? = null
    /**
     * Set by showCategory and replaced by showCount; onLoadMore sends its id, or 0 when no
     * category is set.
     */
    var category: CategoryTreeItem? = null
    private var shareItem: MenuItemAction? = null
    /**
     * Set by onClose once the category row is gone and cleared by showCategory. It shifts where
     * showItems inserts products and stops showCount from writing the category row.
     */
    var categoryDisabled: Boolean = false
    /**
     * Read from the "slave_id" argument in onCreateView; getLong yields 0 when the key is absent,
     * as for couponId.
     */
    var slaveId = 0L
    var couponId = 0L
    var rootView: View? = null
    /**
     * onResume clears this only on a resume with a login session. Until then it stays set, and
     * each resume loads without the refresh flag.
     */
    var shouldRefreshOnResume: Boolean = false
    /**
     * This and the next two fields are assigned in onCreateView from CouponDetailModule and
     * couponComponent. Touching them earlier throws.
     */
    lateinit var presenter: CouponProductPresenter
    lateinit var adapter: CouponProductContract
    lateinit var couponManager: CouponStatusHelper
    private val bottomButtonLoadingIcon: ImageView
        get() = rootView?.findViewById<View>(CouponIds.coupon_product_btn_use_coupon_action_loading) as ImageView
    private val floatingToolbox: FloatingToolbox
        get() = rootView?.findViewById<View>(CouponIds.coupon_product_floating_toolbox) as FloatingToolbox
    private val btnUseCouponLayout: FrameLayout
        get() = rootView?.findViewById<View>(CouponIds.coupon_product_btn_use_coupon) as FrameLayout

    private val errorLayout: ConstraintLayout
        get() = rootView?.findViewById<View>(CouponIds.coupon_product_error) as ConstraintLayout
    private val recyclerView: RecyclerView
        get() = rootView?.findViewById<View>(CouponIds.recycler_view) as RecyclerView
    private val emptyView: ImageView
        get() = rootView?.findViewById<View>(CouponIds.empty_view) as ImageView
    private val progressBar: ProgressBar
        get() = rootView?.findViewById<View>(CouponIds.progress) as ProgressBar
    private val btnGoHome: TextView
        get() = rootView?.findViewById<View>(CouponIds.btn_go_home) as TextView
    private val btnReload: TextView
        get() = rootView?.findViewById<View>(CouponIds.btn_reload) as TextView
    /**
     * One dialog instance is created on first use and shown again by both showLoading and
     * onRefresh.
     */
    private val loadingDialog: LoadingDialogFragment by lazy { LoadingDialogFragment() }

    /**
     * Built in onCreateView, because its target view needs rootView; showEmpty and
     * hideBottomButtonLoading throw if called before that.
     */
    lateinit var bottomButtonLoadingAnimator: ObjectAnimator
    internal var loginDialog: AlertDialog? = null

    /**
     * Calls onLoadMore when paging is needed. The fragment pauses it while a selected detail
     * replaces the product rows.
     */
    private val scrollListener = LoadMoreScrollListener(this, null)
    /**
     * Scoped to the host activity, so categories given to showCategories are shared with other
     * fragments of that activity that use the same view model.
     */
    private val couponViewModel: CategoryTreeViewModel by activityViewModels()

    override fun hideContent() {
        progressBar.visibility = View.GONE
    }

    override fun showContent() {
        progressBar.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    override fun showEmpty() {
        bottomButtonLoadingAnimator.start()
        bottomButton.text = ""
        bottomButton.isClickable = false
        bottomButtonLoadingIcon.visibility = View.VISIBLE
    }

    override fun showError() {
        btnUseCouponLayout.visibility = View.GONE
    }

    override fun hideError() {
        shareItem?.icon?.visibility = View.VISIBLE
    }

    /**
     * Passed to ProductCardViewModelFactory in onCreate. The entities, name, stateFlow and
     * isLoaded set on it here feed the product cards.
     */
    val analyticsData = InMemoryProductCardStore()

    // the coupon row and the category row come before the products
    internal val dataList: ArrayList<ListItem<*>> = arrayListOf<ListItem<*>>().apply {
        add(CouponItemModel())
        add(CategoryTreeItemModel(CategoryTreeItem(0, "", 0, listOf())))
    }
    /**
     * Holds the product rows currently in dataList, so a non-append showItems can remove exactly
     * them.
     */
    private var productList = mutableListOf<CouponItem>()
    /**
     * Overwritten from the "from" argument in onCreateView. It picks the bottom-navigation and
     * toolbox visibility and the route source in setLoading.
     */
    internal var fromSource = "arg_from_other"
    lateinit var productCardViewModel: ProductCardViewModel

    /**
     * Uses the number of product rows already shown as the offset for the next page. With 40
     * CouponItem rows loaded, the request starts at 40 for the current category, or for 0 when
     * none is set.
     */
    override fun onLoadMore() {
        presenter.loadWithDefaults(
            category?.categoryId ?: 0,
            adapter.items.filterIsInstance<CouponItem>().size,
            retryOnFailure = true
        )
    }

    override fun onLoadMore2() {
        errorLayout.visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passes true only when the screen was opened with the shopping-cart source. The same
        // source hides the floating toolbox. This runs after onCreateView, so the rootView lookups
        // work here.
        BottomNavigationHelper.updateBottomNavigationVisibility(activity, "arg_from_shopping_cart_cytero" == fromSource)
        if ("arg_from_shopping_cart_cytero" == fromSource) {
            floatingToolbox.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The product card setting decides the store's isLoaded flag before any card reads it.
        val suggestPriceShowPrice = ProductCardConfig(requireContext()).isSuggestPriceShowPrice
        analyticsData.isLoaded = suggestPriceShowPrice

        // Owned by this fragment, not the activity, so the card view model lives and ends with
        // this screen. It is created here before onCreateView observes the restricted-product
        // changes.
        productCardViewModel = ViewModelProvider(
            this,
            ProductCardViewModelFactory(requireContext(), analyticsData)
        ).get(ProductCardViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The share action starts hidden; hideError makes its icon visible once the presenter
        // allows it.
        activity?.let { activity ->
            shareItem = MenuItemFactory.create(activity, menu, MenuItemType.Share)
            shareItem?.icon?.visibility = View.GONE
            (shareItem?.actionProvider as? ShareActionProvider)?.listener = ShareCyteRoAction(this, activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must come first: every view accessor in this class looks up its view from rootView.
        rootView = inflater.inflate(CouponLayoutResources.coupon_product_view, container, false)
        // Any change to restricted products redraws the cards for as long as this view lives.
        RestrictedProductDialogHelper.restrictedLiveData.observe(viewLifecycleOwner) {
            productCardViewModel.refreshProductCards()
        }
        // Arguments are read before the module is built, because the module receives couponId,
        // slaveId and fromSource.
        arguments?.run {
            slaveId = getLong("slave_id")
            couponId = getLong("coupon_id")
            fromSource = getString("from", "arg_from_other")
        }
        val productModule = CouponDetailModule(
            couponComponent, disposables, couponId, slaveId, fromSource, this, this
        )
        presenter = productModule.listProvider.get() as CouponProductPresenter
        adapter = productModule.lifecycleProvider.get() as CouponProductContract
        couponManager = couponComponent.couponServiceFactory2.get() as CouponStatusHelper
        // Links the presenter back to this fragment as its CouponView; onDestroyView clears the
        // link.
        presenter.view = this
        // Turns the loading icon through 720 degrees, two full turns, every 600 ms. It restarts
        // from zero without end until cancel is called, slowing toward the end of each cycle.
        bottomButtonLoadingAnimator = ObjectAnimator.ofFloat(
            bottomButtonLoadingIcon,
            View.ROTATION,
            720f
        ).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 600L
            interpolator = DecelerateInterpolator(1.3f)
        }
        adapter.listener = CouponProductCallbacks(this)
        recyclerView.run {
            addItemDecoration(CouponItemDecoration())
            addOnScrollListener(scrollListener)
            adapter = this@CouponProductFragment.adapter
            // Two columns; CouponSpanSizeLookup, given this fragment, sets how many columns each
            // row type spans.
            layoutManager = GridLayoutManager(this@CouponProductFragment.context, 2).apply {
                spanSizeLookup = CouponSpanSizeLookup(this@CouponProductFragment)
            }
        }
        adapter.items = dataList
        // Built only when a context is attached at this point; otherwise loginDialog stays null.
        context?.let {
            loginDialog = AlertDialog.Builder(it)
                .setTitle(CouponStrings.coupon_take_login_dialog_message)
                .setPositiveButton(StringRes2.ok, FragmentDialogClickListener(this, 0))
                .create()
        }
        // Both buttons on the error layout get theme styling; reload is the primary action and
        // go-home the secondary one.
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(btnReload)
        btnReload.setOnClickListener(ClickDispatcher(this, 0))
        ThemeColorManager.getInstance().applySecondaryButtonStyle(btnGoHome)
        btnGoHome.setOnClickListener(FragmentClickListener(this, 0))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the link set in onCreateView, so the presenter no longer holds this fragment
        // after its view is destroyed.
        presenter.view = null
    }

    override fun onResume() {
        super.onResume()
        // Sends a page view on every resume, as long as a coupon has already been bound.
        trackPageView()
        // The refresh flag is passed only when a login session exists and a refresh was requested.
        // For example, with the flag set while logged out, the load runs with false and the flag
        // stays set for a later resume.
        if (AccountGate.hasLoginSession() && shouldRefreshOnResume) {
            shouldRefreshOnResume = false
            presenter.loadCouponDetail(true)
        } else {
            presenter.loadCouponDetail(false)
        }
    }

    /**
     * Builds a message from the error type and shows it in a dialog that must be closed with its
     * button. The two first-download types show only a message made from the exception's
     * first-download dates. Any other type, or a null type, uses the exception's own message and a
     * failure title.
     */
    override fun showCollectError(collectCouponException: CollectCouponException) {
        val errorType: CollectCouponErrorType? = collectCouponException.errorType
        var message = ""
        var title = ""
        when (errorType) {
            CollectCouponErrorType.FIRST_DOWNLOAD_INVALID -> {
                val firstDownloadData = collectCouponException.firstDownloadData
                // A missing date falls back to the timestamp 0L before it is formatted with the
                // time included.
                message = getString(
                    CouponStrings.coupon_collect_first_download_error_not_in_date,
                    DateRange(firstDownloadData.FirstDownloadDateTime?.timeLong ?: 0L).apply { includeTime = true }.toString(),
                    DateRange(firstDownloadData.StartDateTime?.timeLong ?: 0L).apply { includeTime = true }.toString(),
                    DateRange(firstDownloadData.EndDateTime?.timeLong ?: 0L).apply { includeTime = true }.toString()
                )
            }
            CollectCouponErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED -> {
                val firstDownloadData = collectCouponException.firstDownloadData
                message = getString(
                    CouponStrings.coupon_collect_first_download_error_already_collect,
                    DateRange(firstDownloadData.FirstDownloadDateTime?.timeLong ?: 0L).apply { includeTime = true }.toString(),
                    DateRange(firstDownloadData.TakenDateTime?.timeLong ?: 0L).apply { includeTime = true }.toString()
                )
            }
            else -> {
                message = collectCouponException.message
                title = getString(CouponStrings.cytero_get_fail_title)
            }
        }
        context?.let {
            val builder = AlertDialog.Builder(it)
            // An empty title or message is left out of the dialog rather than shown blank.
            if (title.isNotEmpty()) builder.setTitle(title)
            if (message.isNotEmpty()) builder.setMessage(message)
            builder.setPositiveButton(StringRes2.ok, LoginCancelClickListener(this))
            // The dialog can only be closed with its button, so LoginCancelClickListener always runs.
            builder.setCancelable(false)
            builder.show()
        }
    }

    /**
     * Maps the category to a tree item and writes it into the category row. It also clears
     * categoryDisabled, so showItems and showCount use the category row again.
     */
    override fun showCategory(category: Category) {
        categoryDisabled = false
        val item = with(CategoryTreeViewModel.CategoryTreeItemMapper) { category.toTreeItem() }
        this.category = item
        dataList[ItemPosition.CATEGORY.position] = CategoryTreeItemModel(item)
        adapter.notifyItemChanged(ItemPosition.CATEGORY.position)
    }

    /**
     * Percent and price coupons are checked first; a shipping coupon gets its own event and title.
     * Any other coupon type, a null coupon or a missing context sends nothing.
     */
    fun trackPageView() {
        val ctx = context ?: return
        val coupon = coupon
        if (coupon != null && coupon.isPercentOrPriceType) {
            AnalyticsTracker.getInstance().trackView(
                ctx.getString(AnalyticsStrings.fa_e_coupon_detail),
                ctx.getString(CouponStrings.coupon_product_title),
                couponId.toString()
            )
        } else if (coupon != null && CouponUtils.isShippingCouponType(coupon.discountTypeDef)) {
            AnalyticsTracker.getInstance().trackView(
                ctx.getString(AnalyticsStrings.fa_shipping_coupon_detail),
                ctx.getString(CouponStrings.coupon_product_shipping_coupon_title),
                couponId.toString()
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showSelectedDetail(coupon: CyteRoModel) {
        coupon?.let {
            dataList.apply {
                removeIf { item -> item is CouponDetailItemModel }
                removeIf { item -> item is CouponItem }

                add(CouponDetailItemModel(it))
                analyticsData.entities.clear()
                scrollListener.paused = true
                adapter.notifyDataSetChanged()
            }
            productCardViewModel.refreshProductCards()
        }
    }

    override fun showMessage(msg: String) {
        AlertDialogHelper.showMessageDialog(
            context,
            msg,
            ContextClickListener(this)
        )
    }

    override fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The presenter calls this before it builds the share link; the loading dialog stays up until
     * onRetry.
     */
    override fun onRefresh() {
        // Uses the same lazy dialog as showLoading.
        loadingDialog.show(parentFragmentManager, "")
    }

    /**
     * The presenter calls this once the share link is ready, just before the share sheet opens.
     */
    override fun onRetry() {
        loadingDialog.dismiss()
    }

    override fun showCoupon(coupon: CyteRoModel) {
        // Only the stored coupon and its row change; the page view is not tracked again.
        this.coupon = coupon
        // The coupon row sits at COUPON_VIEW, set up by the first entry of dataList.
        dataList[ItemPosition.COUPON_VIEW.position] = CouponItemModel(coupon)
        adapter.notifyItemChanged(ItemPosition.COUPON_VIEW.position)
    }

    override fun showMemberCollectionIds(data: List<String>) {
        // Hands the member's collected ids to the card store, which the cards read on their next
        // refresh.
        analyticsData.setProductList(data)
    }

    override fun onDismiss() {
        errorLayout.visibility = View.GONE
    }

    /**
     * Updates the count shown on the category row, for example to 12. It does nothing once onClose
     * has removed the row or before any category has been set.
     */
    override fun showCount(num: Int) {
        if (!categoryDisabled) {
            category?.let { item ->
                val updated = CategoryTreeItem.copyWithCount(item, num)
                category = updated
                dataList[ItemPosition.CATEGORY.position] = CategoryTreeItemModel(updated)
                adapter.notifyItemChanged(ItemPosition.CATEGORY.position)
            }
        }
    }

    override fun onCollect() {
        emptyView.visibility = View.VISIBLE
    }

    override fun onClose() {
        // Set before the search, so showItems and showCount treat the row as gone even when no
        // category row is found and indexOfFirst returns -1.
        categoryDisabled = true
        dataList.run {
            indexOfFirst { it is CategoryTreeItemModel }.also {
                if (it != -1) {
                    removeAt(it)
                    // The removal is reported for the removed index.
                    adapter.notifyItemRemoved(it)
                }
            }
        }
    }

    /**
     * Picks the route source from where this screen was opened and whether a new campaign is
     * joined. For example, the shopping-cart source with joinNewCampaign true gives
     * "arg_from_shopping_cart_gift_coupon_point_exchange", while any other source with false gives
     * "arg_from_direct_gift_coupon_list".
     */
    override fun setLoading(joinNewCampaign: Boolean) {
        val source = when (fromSource) {
            "arg_from_shopping_cart_cytero" ->
                if (joinNewCampaign) {
                    "arg_from_shopping_cart_gift_coupon_point_exchange"
                } else {
                    "arg_from_shopping_cart_gift_coupon"
                }
            else ->
                if (joinNewCampaign) {
                    "arg_from_point_exchange_gift_coupon"
                } else {
                    "arg_from_direct_gift_coupon_list"
                }
        }
        // Opens the coupon detail route with 0 in place of the slave id.
        AppRoutes.couponDetailRoute(
            couponId,
            0L,
            source
        ).navigateWithCallback(
            requireContext(),
            object : RouteEventAdapter() {
                override fun onRouteArrived(route: RouteMeta) {
                    // The hosting activity finishes only after the route has arrived.
                    requireActivity().finish()
                }
            }
        )
    }

    /**
     * When no context is attached, the toast is asked for with an empty text.
     */
    override fun showCollectSuccessDialog() {
        val ctx = context
        Toast.makeText(ctx, ctx?.getString(CouponStrings.coupon_detail_collect_success) ?: "", Toast.LENGTH_SHORT).show()
    }

    /**
     * Only the first binding sends a page view. The onResume before it ran while coupon was still
     * null, so no page view was sent then.
     */
    override fun showBindingDetail(coupon: CyteRoModel) {
        if (this.coupon == null) {
            this.coupon = coupon
            trackPageView()
        } else {
            this.coupon = coupon
        }

        // Shipping coupons label the card data with the shipping-coupon event and action; every
        // other type uses the e-coupon ones.
        when (CouponUtils.isShippingCouponType(coupon.discountTypeDef)) {
            true -> {
                analyticsData.name = getString(AnalyticsStrings.fa_shipping_coupon_detail)
                analyticsData.stateFlow = ShippingFeeCyteRoDetailAction()
            }
            else -> {
                analyticsData.name = getString(AnalyticsStrings.fa_e_coupon_detail)
                analyticsData.stateFlow = CyteRoDetailAction()
            }
        }

        dataList[ItemPosition.COUPON_VIEW.position] = CouponItemModel(coupon)
        adapter.notifyItemChanged(ItemPosition.COUPON_VIEW.position)

        // The action bar title changes only for shipping and percent or price coupons; other types
        // keep the current title.
        when {
            CouponUtils.isShippingCouponType(coupon.discountTypeDef) -> setActionBarTitleRes(CouponStrings.coupon_product_shipping_coupon_title)
            coupon.isPercentOrPriceType -> setActionBarTitleRes(CouponStrings.coupon_product_title)
        }
    }

    /**
     * Maps the coupon status to a collect state, styles the button for that state and sets its
     * text. It also stops the loading spinner and attaches a click listener that carries the state
     * and the coupon.
     */
    override fun updateBottomButton(coupon: CyteRoModel) {
        val ctx = requireContext()
        var collectStatus = CollectStatus.NON_COLLECT
        // Collectable statuses become COLLECT unless the coupon is a code type. Collected,
        // exchanged and code-type coupons become NO_SHOW. Every other status keeps NON_COLLECT.
        // For example, POINT_NOT_ENOUGH stays NON_COLLECT, so the button is disabled with the grey
        // "none" background.
        when (coupon.scalarFields) {
            CyteRoStatus.CAN_POINT_EXCHANGE, CyteRoStatus.AVAILABLE -> if (coupon.isCodeType) {
                collectStatus = CollectStatus.NO_SHOW
            } else {
                collectStatus = CollectStatus.COLLECT
            }
            CyteRoStatus.COLLECTED, CyteRoStatus.EXCHANGED -> collectStatus = CollectStatus.NO_SHOW
            else -> {}
        }
        when (collectStatus) {
            CollectStatus.COLLECT -> {
                ThemeColorManager.getInstance().applyPrimaryButtonStyle(bottomButton)
                bottomButton.isEnabled = true
                btnUseCouponLayout.visibility = View.VISIBLE
            }
            CollectStatus.NON_COLLECT -> {
                bottomButton.isEnabled = false
                bottomButton.background = ContextCompat.getDrawable(
                    ctx,
                    CouponDrawables.btn_coupon_detail_action_none
                )
                bottomButton.setTextColor(ctx.getColor(ColorRes2.cms_color_white))
                btnUseCouponLayout.visibility = View.VISIBLE
            }
            else -> {
                // NO_SHOW hides the whole button layout, though its text and listener are still
                // set below.
                showError()
            }
        }
        // As a when expression this must cover every status and null, so every coupon ends up with
        // some text. The point-exchange text includes the coupon's ratio.
        bottomButton.text = when (coupon.scalarFields) {
            null,
            CyteRoStatus.UNQUALIFIED,
            CyteRoStatus.COUPON_CANNOT_GET_POINT_INFO,
            CyteRoStatus.PRE_LOAD,
            CyteRoStatus.FIRST_DOWNLOAD_NOT_QUALIFIED,
            CyteRoStatus.UNKNOWN,
            CyteRoStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED -> getString(CouponStrings.coupon_list_item_status_invalidate)
            CyteRoStatus.EXCHANGED,
            CyteRoStatus.COLLECTED,
            CyteRoStatus.NO_MORE_COUPONS -> getString(CouponStrings.coupon_list_item_status_out_of_stock)
            CyteRoStatus.POINT_NOT_ENOUGH,
            CyteRoStatus.CAN_POINT_EXCHANGE -> getString(
                CouponStrings.coupon_point_exchange_list_point_exchange,
                coupon.ratio.toString()
            )
            CyteRoStatus.BEFORE_COLLECT_TIME,
            CyteRoStatus.BEFORE_USE_TIME -> getString(CouponStrings.coupon_detail_no_action_reason_before_time)
            CyteRoStatus.AFTER_USE_TIME -> getString(CouponStrings.coupon_detail_no_action_reason_collected_after_time)
            CyteRoStatus.AFTER_COLLECT_TIME -> getString(CouponStrings.coupon_detail_no_action_reason_after_time)
            CyteRoStatus.USED -> getString(CouponStrings.detail_action_used)
            CyteRoStatus.AVAILABLE -> getString(CouponStrings.detail_action_collect)
        }
        // Stops the spinner started by showEmpty once real text is set.
        bottomButtonLoadingIcon.visibility = View.GONE
        bottomButtonLoadingAnimator.cancel()
        bottomButton.setOnClickListener(
            BottomButtonClickListener(collectStatus, this, coupon)
        )
    }
}
