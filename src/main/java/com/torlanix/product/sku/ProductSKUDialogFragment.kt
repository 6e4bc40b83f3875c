/*
 * Shows a bottom-sheet dialog where the user picks product options, quantity, a way to buy and a
 * recurring-order schedule before a cart action, and logs the screen for analytics. The companion
 * factory packs the sale page, regular-order info, module, confirm behaviour, basket items, spec
 * chart and collection ids into the fragment arguments. The view model, created lazily, reads them
 * back and builds one SalePageCartData that both the repo and the add-to-cart tracker share.
 * createContentView builds and sizes the SkuLayout, then onViewCreated connects each view-model
 * LiveData to a view updater and posts starting values taken from that cart data.
 */
package com.torlanix.product.sku

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.image.Checkable
import router.ShoppingCartNavigator
import app.product.sku.AddToCartAnalyticsInfo
import app.product.sku.AddToCartTracker
import app.product.sku.CartAction
import app.product.sku.ProductSkuRepo
import app.product.sku.SalePageCartData
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import app.promotion.StringRes2
import app.resources.ResourceProviderHolder
import app.sku.SkuRegularOrderOption
import app.sku.view.AddCartTitleUpdater
import app.sku.view.AddToCartClickListener
import app.sku.view.BuyTypeChangeHandler
import app.sku.view.FunctionObserver
import app.sku.view.ListVisibilityUpdater
import app.sku.view.NullVisibilityUpdater
import app.sku.view.OptionViewsBuilder
import app.sku.view.PeriodOptionsUpdater
import app.sku.view.PriceViewUpdater
import app.sku.view.QtyChangeListener
import app.sku.view.RegularOrderTimesUpdater
import app.sku.view.SelectedOptionHandler
import app.sku.view.SkuAddCartImageLoader
import app.sku.view.SkuEventHandler
import app.sku.view.SkuLayout
import app.sku.view.SkuOptionsBinder
import app.sku.view.SpecChartBinder
import app.sku.view.SpecChartClickHandler
import app.sku.view.StockAlertButtonBinder
import app.sku.view.StockQtyUpdater
import app.wallet.ui.IdResources
import app.resource.ids.StringRes
import app.tracking.action.ShopModule
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.data.model.salepage.RegularOrderOption
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import kotlinx.coroutines.launch
import product.option.ProductSkuOptionWrapper
import product.sku.ProductSkuViewModel
import product.sku.ProductSkuViewModelFactory
import product.sku.SetupSkuContinuation
import product.sku.SkuAction
import product.sku.SkuButtonType
import product.sku.SkuFooterInfo
import product.sku.StockStatus

/**
 * Also implements Checkable, whose isAvailable check closes the dialog as a side effect.
 */
class ProductSKUDialogFragment : NyBottomSheetDialogFragment(), Checkable {

    /**
     * Assigned in onAttach; createContentView, onStart and the quantity callback all read it, so
     * using it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var attachedContext: Context

    /**
     * Null until createContentView runs; onViewCreated uses a safe call, so with no layout none of
     * the observers or starting values are set up.
     */
    private var contentView: SkuLayout? = null

    /**
     * The factory block runs only on the first access of viewModel. Missing arguments fall back to
     * AddToCart, an empty basket list, an empty SalePageWrapper and no collection ids, while the
     * regular order and spec chart stay null.
     */
    private val viewModel: ProductSkuViewModel by viewModels {
        val resourceProvider = ResourceProviderHolder.getInstance().provider
        // The provider must supply a context, because the non-null assertion when the config is
        // built throws otherwise.
        val context = resourceProvider.getContext()

        // The as? cast gives null both when the key is absent and when it holds another type, and
        // that null switches analytics to the viewType string below.
        val modeArg = arguments?.getSerializable("com.torlanix.product.sku.ProductSKUDialogFragment.mode") as? ShopModule
        // Read under the key named viewType, and used only when no ShopModule was passed; it is an
        // empty string when absent.
        val mode = arguments?.getString("com.torlanix.product.sku.ProductSKUDialogFragment.viewType") ?: ""
        val confirmBehavior = arguments?.getSerializable("com.torlanix.product.sku.ProductSKUDialogFragment.skuConfirmBehavior") as? CartAction
            ?: CartAction.AddToCart
        val basketItemList = arguments?.getParcelableArrayList<PromotionEngineCalculateSalePage>("com.torlanix.product.sku.ProductSKUDialogFragment.basketItemList")?:arrayListOf()
        val salePage = arguments?.getParcelable<SalePageWrapper>("com.torlanix.product.sku.ProductSKUDialogFragment.salePage")?: SalePageWrapper()
        val collectionIds = arguments?.getStringArray("com.torlanix.product.sku.ProductSKUDialogFragment.memberCollectionIds")?: emptyArray()
        val orderInfo = arguments?.getParcelable<SalePageRegularOrder>("com.torlanix.product.sku.ProductSKUDialogFragment.regularorder")
        val specChartData = arguments?.getParcelable<SpecChartData>("com.torlanix.product.sku.ProductSKUDialogFragment.specChart")

        // This single config object is handed to both the repo and the tracker, so they read the
        // same cart data.
        val viewModelConfig = SalePageCartData(
            context = context!!,
            confirmBehavior = confirmBehavior,
            basketItemList = basketItemList,
            specChartData = specChartData,
            analyticsInfo = if (modeArg != null) {
                // This uses the fragment's own context for the module labels, unlike the provider
                // context used for the rest of the config.
                val context = requireContext()
                AddToCartAnalyticsInfo(
                    viewType = modeArg.action.getAddToCartTypeForFA(context),
                    gaCategory = modeArg.getActionLabel(context),
                    gaAction = modeArg.getTitle(context)
                )
            } else {
                // Without a module, the viewType string is the only analytics label, and no GA
                // category or action is sent.
                AddToCartAnalyticsInfo(
                    viewType = mode,
                    gaCategory = null,
                    gaAction = null
                )
            },
            salePageWrapper = salePage,
            memberCollectionIds = collectionIds.toList(),
            regularOrder = orderInfo
        )

        val repo = ProductSkuRepo(viewModelConfig)
        val tracker = AddToCartTracker(
            context = context,
            dataSource = viewModelConfig
        )
        ProductSkuViewModelFactory(
            repo = repo,
            analyticsRepo = tracker
        )
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val layout = SkuLayout(attachedContext)
        contentView = layout
        layout.lifecycleOwner = viewLifecycleOwner
        layout.viewModel = viewModel
        layout.listener = callback

        // Expand to 75% of the screen height when there are options to pick
        val repo = viewModel.repo
        // DisplayOnly ignores the points-pay flag. A display-only points-pay product with no SKU
        // that is not a game ball keeps its natural height, while the same product under AddToCart
        // is resized.
        val needResizeByCartAction = when (repo.dataSource.confirmBehavior) {
            CartAction.DisplayOnly -> {
                repo.dataSource.hasSku || repo.isGameBall()
            }
            else -> {
                repo.dataSource.hasSku || repo.dataSource.isPointsPayProduct || repo.isGameBall()
            }
        }

        if (needResizeByCartAction) {
            val maxMeasure = 0.75
            // The height is a share of the full screen height, truncated: a 2000 px tall screen
            // gives 1500 px, and 2001 px gives 1500 as well (1500.75 truncated).
            val realMeasure = (layout.context.resources.displayMetrics.heightPixels * maxMeasure).toInt()
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, realMeasure
            )
            // FrameLayout params are used for the layout's parent container, with full width and
            // the fixed height above.
            layout.layoutParams = params
        }

        return layout
    }

    /**
     * Calling this closes the dialog and always reports true, so a caller that checks availability
     * also closes the sheet.
     */
    override fun isAvailable(): Boolean {
        dismiss()

        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so each return of the dialog to the foreground logs the
        // screen again.
        AnalyticsTracker.trackScreen(attachedContext.getString(StringRes2.ga_screen_name_product_sku_relay_page))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layout = contentView
        layout?.run {
            // Every observer here is tied to viewLifecycleOwner, so it detaches when the view is
            // destroyed and is registered again if the view is recreated.
            viewModel.imageUrlLiveData.observe(viewLifecycleOwner, FunctionObserver(SkuAddCartImageLoader(this)))
            viewModel.titleTextLiveData.observe(viewLifecycleOwner, FunctionObserver(AddCartTitleUpdater(this)))
            viewModel.priceStateLiveData.observe(viewLifecycleOwner, FunctionObserver(PriceViewUpdater(this)))
            viewModel.quantityLiveData.observe(viewLifecycleOwner, Observer(StockQtyUpdater(this)))
            val qtyLayout: QtyLayout = layout.findViewById(IdResources.layout_product_sku_qtylayout)
            // The quantity control takes the selected quantity, the maximum and the selected SKU
            // info straight from the view model.
            qtyLayout.bind(
                lifecycleOwner = viewLifecycleOwner,
                qty = viewModel.selectedQuantityLiveData,
                maxQty = viewModel.maxQuantity,
                selectedSkuProperty = viewModel.skuInfoLiveData
            )
            val layoutProductSkuQtyLayout: QtyLayout = layout.findViewById(IdResources.layout_product_sku_qtylayout)
            val stockConfirmBtnView: Button = layout.findViewById(IdResources.layout_product_sku_confirm_btn)
            val skuSoldOutView: TextView = layout.findViewById(IdResources.layout_product_sku_sold_out)
            viewModel.stockStateLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(
                    StockAlertButtonBinder(stockConfirmBtnView, this, skuSoldOutView, layoutProductSkuQtyLayout)
                )
            )
            // The confirm button's click is handed to AddToCartClickListener, which receives the
            // whole layout rather than the fragment.
            stockConfirmBtnView.setOnClickListener(AddToCartClickListener(this))
            val progressBar: ProgressBar = layout.findViewById(IdResources.layout_product_sku_addcart_progress_bar)
            val contentLayout: LinearLayout = layout.findViewById(IdResources.layout_product_sku_addcart_skuproperty_layout)
            // The event handler gets the progress bar and the property layout, so UI events can
            // switch between loading and content.
            viewModel.uiEventLiveData.observe(
                viewLifecycleOwner,
                Observer(SkuEventHandler(this, progressBar, contentLayout))
            )
            // This list starts empty and is handed to OptionViewsBuilder together with the option
            // container.
            val optionUpdaters = arrayListOf<LiveData<List<ProductSkuOptionWrapper>>>()
            val mLLayoutContainer: LinearLayout = layout.findViewById(IdResources.layout_product_sku_option_container)
            viewModel.optionsLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(OptionViewsBuilder(this, optionUpdaters, mLLayoutContainer))
            )
            val pointsPayContainer: LinearLayout = layout.findViewById(IdResources.layout_product_points_pay_container)
            // The points-pay chooser is built in code and added to its container, unlike the
            // regular-order choosers, which are found in the layout.
            val pointsPayOptionView = ProductSkuOptionView(layout.context)
            pointsPayContainer.addView(pointsPayOptionView)
            pointsPayOptionView.setTitle(
                pointsPayOptionView.context.getString(StringRes.select_way_to_buy))
            pointsPayOptionView.setOnOptionClick(SelectedOptionHandler(this))
            // The container's visibility follows the selectable-options list, while the chooser
            // below draws the same list's entries.
            viewModel.selectableOptionsLiveData.observe(
                viewLifecycleOwner,
                FunctionObserver(ListVisibilityUpdater(pointsPayContainer)::invoke)
            )
            pointsPayOptionView.observeOptions(viewLifecycleOwner, viewModel.selectableOptionsLiveData)

            val regularOrderContainer: LinearLayout = layout.findViewById(IdResources.layout_product_regular_order_option_container)

            val buyOptionView = layout.findViewById<ProductSkuOptionView>(IdResources.regular_order_buy_option)
            buyOptionView.context.getString(StringRes.product_sku_regular_buy_option)
                .let {
                    buyOptionView.setTitle(it)
                }

            buyOptionView.setOnOptionClick(BuyTypeChangeHandler(this))

            val periodOptionView = layout.findViewById<ProductSkuOptionView>(IdResources.regular_order_period_option)
            periodOptionView.context.getString(StringRes.product_sku_regular_period_option)
                .let {
                    periodOptionView.setTitle(it)
                }
            periodOptionView.setOnOptionClick(PeriodOptionsUpdater(this))

            val regularOrderTimesLayout = layout.findViewById<RegularOrderTimesLayout>(IdResources.regular_order_times_layout)

            viewModel.selectedIndex.observe(
                viewLifecycleOwner, FunctionObserver(RegularOrderTimesUpdater(regularOrderTimesLayout, this))
            )
            // The buy list changes only when the selected option and its buyOptions are both
            // non-null, so a null selection leaves the last list in place.
            val buyLiveData = MediatorLiveData<List<ProductSkuOptionWrapper>>()
            buyLiveData.addSource(viewModel.selectedOption) { ros: SkuRegularOrderOption? ->
                ros?.buyOptions?.let { buyLiveData.value = it }
            }

            val periodLiveData = MediatorLiveData<List<ProductSkuOptionWrapper>>()
            // SkuOptionsBinder also receives this mediator itself, so it can push period options
            // along with the period view and the times layout. Like any MediatorLiveData, it
            // forwards its source only while it has active observers.
            periodLiveData.addSource(
                viewModel.selectedOption,
                FunctionObserver(SkuOptionsBinder(this, periodOptionView, regularOrderTimesLayout, periodLiveData))
            )

            // The regular-order section's visibility follows whether a regular-order option has
            // been selected.
            viewModel.selectedOption.observe(
                viewLifecycleOwner,
                FunctionObserver(
                    NullVisibilityUpdater(
                        regularOrderContainer
                    )::invoke
                )
            )
            buyOptionView.observeOptions(viewLifecycleOwner, buyLiveData)
            periodOptionView.observeOptions(viewLifecycleOwner, periodLiveData)

            viewModel.specChartLiveData.observe(
                viewLifecycleOwner, FunctionObserver(SpecChartBinder(this))
            )
            viewModel.specChartHtmlLiveData.observe(
                viewLifecycleOwner, FunctionObserver(SpecChartClickHandler(this))
            )

            val repository = viewModel.repo
            // postValue delivers on the main thread later; if the same LiveData is posted twice
            // before delivery, only the last value arrives.
            viewModel.titleText.postValue(repository.dataSource.salePageInfo.title)

            val cartData = repository.dataSource
            val cartAction = cartData.confirmBehavior
            // DisplayOnly always shows no way-to-buy choices, but still records the first
            // points-pay pair. Other actions list every pair for a points-pay product.
            when (cartAction) {
                CartAction.DisplayOnly -> {
                    if (cartData.isPointsPayProduct) {
                        viewModel.pointsPayProperty = cartData.salePageInfo.pointsPayPairs.firstOrNull()
                    }
                    viewModel.selectableOptions.postValue(emptyList())
                }
                else -> {
                    val isPointsPay = cartData.isPointsPayProduct
                    if (isPointsPay) {
                        val pointsPayProperties = cartData.salePageInfo.pointsPayPairs
                        // Each pair becomes an enabled, visible, unstruck option, and only the
                        // first one is selected. For example, pairs with ids 11 and 12 give "11"
                        // selected and "12" unselected.
                        val optionWrappers = pointsPayProperties.mapIndexed { index, pointsPay ->
                            val id = pointsPay.pointsPayId.toString()
                            val selected = index == 0
                            val title = pointsPay.name
                            val stock = true
                            ProductSkuOptionWrapper(
                                id = id,
                                isSelected = selected,
                                name = title,
                                isStrikeThrough = !stock,
                                isVisible = stock,
                                isEnable = stock
                            )
                        }
                        viewModel.selectableOptions.postValue(optionWrappers)
                        // The stored property matches the option marked selected above; it is null
                        // when there are no pairs.
                        viewModel.pointsPayProperty = cartData.salePageInfo.pointsPayPairs.firstOrNull()
                    } else {
                        viewModel.selectableOptions.postValue(emptyList())
                    }
                }
            }

            // Unlike the posts around it, this is set synchronously, so it must run on the main
            // thread and reaches observers at once.
            viewModel.uiEvent.value = SkuAction.SubscribedChanged(true)
            // The setup runs in viewModelScope, so it outlives this view and is cancelled only
            // when the view model is cleared.
            viewModel.viewModelScope.launch { SetupSkuContinuation(false, viewModel)() }

            // Recurring-order choices are filled in only for game-ball products that carry
            // regular-order info; otherwise selectedOption is not posted here.
            if (repository.isGameBall()) {
                val regularOrderInfo = cartData.regularOrderInfo
                if (regularOrderInfo != null) {
                    // Regular buying is preselected. The only-once option is always listed, but it
                    // is shown and enabled only for HasBuyOnce.
                    val regularOrderOptions = listOf(
                        ProductSkuOptionWrapper(
                            id = BuyTypeOption.Regular.value.toString(),
                            isSelected = true,
                            name = cartData.context.getString(StringRes.product_sku_regular_buy_option_regular),
                            isStrikeThrough = false,
                            isVisible = true,
                            isEnable = true
                        ),
                        ProductSkuOptionWrapper(
                            id = BuyTypeOption.OnlyOnce.value.toString(),
                            isSelected = false,
                            name = cartData.context.getString(StringRes.product_sku_regular_buy_option_only_once),
                            isStrikeThrough = false,
                            isVisible = regularOrderInfo.regularOrderOption == RegularOrderOption.HasBuyOnce,
                            isEnable = regularOrderInfo.regularOrderOption == RegularOrderOption.HasBuyOnce
                        )
                    )
                    // Each delivery period becomes an option whose id is the period text and whose
                    // first entry is selected; periods 7, 14 and 30 give ids "7", "14" and "30",
                    // with "7" selected.
                    val deliverPeriodOptions = regularOrderInfo.deliverPeriodList
                        .mapIndexed { index, period ->
                            ProductSkuOptionWrapper(
                                id = period.toString(),
                                isSelected = index == 0,
                                name = cartData.context.getString(StringRes.product_sku_regular_period_option_content, period.toString()),
                                isStrikeThrough = false,
                                isVisible = true,
                                isEnable = true
                            )
                        }
                    val skuRegularOrderOption = SkuRegularOrderOption(
                        buyOptions = regularOrderOptions,
                        periodOptions = deliverPeriodOptions,
                        isShowPeriodOptions = true
                    )
                    viewModel.selectedOption.postValue(skuRegularOrderOption)
                    // Both the selected index and the pending quantity start at the maximum number
                    // of deliveries.
                    viewModel.selectedIndex.postValue(regularOrderInfo.maxDeliverCount)
                    viewModel.pendingQuantity.postValue(regularOrderInfo.maxDeliverCount)
                }
            }

            // The footer always starts as not sold out. AddToBasket shows Check, Checkout shows
            // BuyNow, and every other action shows NotStart when isNoStart is set, and AddToCart
            // otherwise.
            val stockStatus = StockStatus.NotSoldOut
            val value = when (cartData.confirmBehavior) {
                CartAction.AddToBasket -> SkuButtonType.Check
                CartAction.Checkout -> SkuButtonType.BuyNow
                else -> {
                    if (cartData.isNoStart) SkuButtonType.NotStart
                    else SkuButtonType.AddToCart
                }
            }

            viewModel.stockState.postValue(SkuFooterInfo(stockStatus, value))
        }
    }

    /**
     * Initialised when the fragment is constructed, so it already exists when createContentView
     * assigns it as the layout listener.
     */
    private val callback = object : QtyChangeListener {
        override fun onDecrement() {
            // The decrement callback opens the shopping cart with the attached context before
            // closing the dialog.
            val context = attachedContext
            ShoppingCartNavigator(context).openShoppingCart()
            dismiss()
        }

        // The increment callback only closes the dialog.
        override fun onIncrement() {
            dismiss()
        }
    }

    companion object Factory {

        /**
         * Null sale page, order info or mode are stored as null entries, which the view-model
         * factory then replaces with defaults. The basket list and spec chart are left out when
         * null. The basket items are stored as plain Parcelables but read back as
         * PromotionEngineCalculateSalePage.
         */
        @JvmStatic
        fun newInstance(
            salePage: SalePageWrapper?,
            orderInfo: SalePageRegularOrder?,
            mode: ShopModule?,
            confirmBehavior: CartAction,
            basketItemList: ArrayList<Parcelable>?,
            specChartData: SpecChartData?,
            collectionIds: List<String>
        ): ProductSKUDialogFragment {
            return ProductSKUDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("com.torlanix.product.sku.ProductSKUDialogFragment.salePage", salePage)
                    putParcelable("com.torlanix.product.sku.ProductSKUDialogFragment.regularorder", orderInfo)
                    putSerializable("com.torlanix.product.sku.ProductSKUDialogFragment.mode", mode)
                    putSerializable("com.torlanix.product.sku.ProductSKUDialogFragment.skuConfirmBehavior", confirmBehavior)
                    basketItemList?.let {
                        putParcelableArrayList("com.torlanix.product.sku.ProductSKUDialogFragment.basketItemList", basketItemList)
                    }
                    // Collection ids are always written, so an empty list is stored as an empty
                    // array rather than missing.
                    putStringArray("com.torlanix.product.sku.ProductSKUDialogFragment.memberCollectionIds", collectionIds.toTypedArray())
                    specChartData?.let {
                        putParcelable("com.torlanix.product.sku.ProductSKUDialogFragment.specChart", it)
                    }
                }
            }
        }
    }
}
