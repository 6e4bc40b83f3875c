/*
 * Shows a quick-checkout order summary as a bottom sheet and lets the user pay, edit the cart or
 * leave. On every resume it reads the stored promo code and pool group id and asks the view model
 * to fetch order info for the service type taken from the arguments. Each LiveData is then drawn
 * by a handler object that receives this fragment. Button taps go through handleAction, which
 * starts payment, dismisses the sheet or navigates. handleRedirect turns a redirect path into a
 * full URL and chooses how to open it.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel.MelnoLorAction
import com.torlanix.utils.AppNavigator
import com.torlanix.utils.NotifyMessageParser
import common.R as CommonR
import databinding.QuickCheckoutOrderInfoPopupBinding
import app.modules.ModuleHolder
import app.navigation.ActivityAction as NavigateToNativePage
import app.price.PriceFormatHelper
import talvirel.PromoCodePrefs
import app.shoppingcart.promotion.NextStepAction
import melnolor.MelnoLorViewModelFactory
import melnolor.Callback
import melnolor.CheckoutHintUpdater
import melnolor.CouponDiscountUpdater
import melnolor.GoHomeDialogHandler
import melnolor.NodeSetter
import melnolor.PromotionBannerUpdater
import melnolor.ShareDialogHandler
import melnolor.ShippingFeeDiscountUpdater
import melnolor.ShippingFeeUpdater
import melnolor.ToggleLoadingVisibilityAction
import melnolor.TotalPaymentBinder
import melnolor.TotalPriceBinderAction
import router.ShoppingCartNavigator
import app.routing.RouteMetaFactory
import routing.RouteMetaBuilder
import salepage.ServiceType
import shoppingcart.R
import app.salepage3.ThemeColorManager
import app.ui.AppUtils
import java.math.BigDecimal

/**
 * Observers are registered in onViewCreated with viewLifecycleOwner, so they stop when the sheet's
 * view is destroyed, while the view model outlives it.
 */
class MelnoLorOrderInfoPopup : NyBottomSheetDialogFragment() {
    /**
     * Assigned in createContentView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: QuickCheckoutOrderInfoPopupBinding
    /**
     * Scoped to this fragment and built by the factory on first access.
     */
    val viewModel: MelnoLorViewModel by viewModels {
        MelnoLorViewModelFactory()
    }

    /**
     * Read from the arguments again on every access. Missing arguments, a missing key or a value
     * of another type all give ServiceType.Unknown.
     */
    val serviceType: ServiceType
        get() = arguments?.getSerializable("arg_service_type") as? ServiceType ?: ServiceType.Unknown

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = QuickCheckoutOrderInfoPopupBinding.inflate(inflater, container, false)
        val view = binding.root

        // The popup takes 78% of the screen height
        val ratio = 0.78
        // The height is truncated toward zero, so a 2000-pixel screen gives 1560. Width matches
        // the parent.
        val height = (inflater.context.resources.displayMetrics.heightPixels * ratio).toInt()
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return view
    }

    override fun onResume() {
        super.onResume()

        // Fetching here rather than once means that coming back from the cart or a payment page
        // reloads the order with the current promo code values.
        val promoCodePreferences = PromoCodePrefs(requireContext())
        val serviceTypeValue = serviceType.value
        val promoCode = promoCodePreferences.promoCode
        val promoCodePoolGroupId = promoCodePreferences.promoCodePoolGroupId
        viewModel.fetchOrderInfo(serviceTypeValue, promoCode, promoCodePoolGroupId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheet?.setContainerBackground(R.drawable.bg_quick_checkout_order_info_popup)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.confirmCheckoutBtn)
        ThemeColorManager.getInstance().applySecondaryButtonStyle(binding.editOrderBtn)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.confirmBtn)

        // Only PartialPickup hides the receiver rows. Every other type, Unknown included, shows
        // them.
        if (serviceType == ServiceType.PartialPickup) {
            binding.receiverGroup.visibility = View.GONE
        } else {
            binding.receiverGroup.visibility = View.VISIBLE
        }

        // Edit opens the cart and dismisses the sheet. Confirm opens the order list and leaves the
        // sheet open.
        binding.editOrderBtn.setOnClickListener {
            handleAction(MelnoLorAction.GoToShoppingCart)
        }
        binding.confirmBtn.setOnClickListener {
            handleAction(MelnoLorAction.GoToTradesOrderList)
        }
        binding.confirmCheckoutBtn.setOnClickListener {
            handleAction(MelnoLorAction.Checkout)
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // Each LiveData of the view model is drawn by its handler in melnolor/ (the rows, prices and
        // groups of this popup's binding).
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer(ToggleLoadingVisibilityAction(this)))
        viewModel.buttonStatusLiveData.observe(viewLifecycleOwner, Observer(ButtonStateHandler(this)))
        viewModel.retailStoreLiveData.observe(viewLifecycleOwner, Observer(SummaryTextHandler(this)))
        viewModel.payInfoLiveData.observe(viewLifecycleOwner, Observer(LabelTextHandler(this)))
        viewModel.receiverInfoLiveData.observe(viewLifecycleOwner, Observer(TotalPriceBinderAction(this)))
        viewModel.promotionInfoLiveData.observe(viewLifecycleOwner, Observer(ShippingFeeUpdater(this)))
        viewModel.statusLiveData.observe(viewLifecycleOwner, Observer(ShippingFeeDiscountUpdater(this)))
        viewModel.itemListLiveData.observe(viewLifecycleOwner, Observer(PromotionDiscountHandler(this)))
        viewModel.orderSummaryLiveData.observe(viewLifecycleOwner, Observer(CouponDiscountUpdater(this)))
        viewModel.shippingLiveData.observe(viewLifecycleOwner, Observer(TotalPaymentBinder(this)))
        viewModel.paymentMethodLiveData.observe(viewLifecycleOwner, Observer(NodeSetter(this)))
        viewModel.invoiceLiveData.observe(viewLifecycleOwner, Observer(CheckoutHintUpdater(this)))

        // Checkout only asks the view model for a payment URL. The page is opened here when a URL
        // arrives, not in handleAction.
        viewModel.paymentUrlLiveData.observe(viewLifecycleOwner) {
            AppNavigator.openWebUrl(requireContext(), it, false)
        }

        viewModel.checkoutEnabledLiveData.observe(viewLifecycleOwner, Observer(PromotionBannerUpdater(this)))
        viewModel.dialogEvent.observe(viewLifecycleOwner, Observer(ResultAlertHandler(this)))
        viewModel.navigationLiveData.observe(viewLifecycleOwner, Observer(ShareDialogHandler(this)))
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer(GoHomeDialogHandler(this)))
        viewModel.refreshLiveData.observe(viewLifecycleOwner, Observer(Callback(this)))
    }

    /**
     * Dispatches user and handler actions. Nothing and any unlisted action fall into the else
     * branch and do nothing.
     */
    fun handleAction(action: MelnoLorAction) {
        when (action) {
            MelnoLorAction.Checkout -> {
                viewModel.requestPaymentUrl()
            }
            MelnoLorAction.DismissPopup -> dismiss()
            MelnoLorAction.GoToHome -> {
                val routeMeta = RouteMetaFactory.createMainActivityRoute(MainActivityArgs(null))
                // CLEAR_TOP brings an existing main activity forward and clears the activities
                // above it, instead of stacking a second copy.
                routeMeta.applyExtras { addRouteAction { setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) } }
                routeMeta.navigate(requireContext(), null)
            }
            MelnoLorAction.GoToTradesOrderList -> {
                // The destination is found by its string key. The bundle comes from order-list
                // args built with null.
                RouteMetaBuilder.build("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle())
                    .navigate(requireContext(), null)
            }
            MelnoLorAction.GoToShoppingCart -> {
                ShoppingCartNavigator(requireContext()).openShoppingCartActivity(serviceType.value)
                // The cart is started before dismissing, so the sheet does not stay behind it.
                dismiss()
            }
            else -> Unit
        }
    }

    /**
     * Acts only on Redirect. Every other step is sent to handleAction as Nothing, which ignores
     * it.
     */
    fun handleRedirect(action: NextStepAction, url: String?){
        when (action) {
            NextStepAction.Redirect -> {
                // A null or empty path ends the call without navigating.
                if (url.isNullOrEmpty()) return
                val refUrl =
                    Uri.parse("https://${ConfigManager.appServer2.host}$url")
                        .buildUpon()
                        .appendQueryParameter("shopId", ConfigManager.getShopId().toString())
                        .build()
                        .toString()
                // With no registry no native route can match, so the URL goes straight to the
                // fallbacks below.
                val moduleRegistry = ModuleHolder.registry
                var navigateToNativePage: NavigateToNativePage? = null
                if (moduleRegistry != null) {
                    navigateToNativePage = moduleRegistry.resolveUrlRoute(refUrl)
                }
                // Order matters: a native page wins, then a URL that NotifyMessageParser accepts
                // as a ref URL goes to AppUtils with the possibly null activity, and anything else
                // opens in the web view.
                if (navigateToNativePage != null) {
                    navigateToNativePage.navigate(requireContext())
                } else if (NotifyMessageParser.isRefUrl(refUrl)) {
                    AppUtils.openUrl(activity, refUrl)
                } else {
                    AppNavigator.openWebUrl(requireContext(), refUrl, false)
                }
            }
            else -> { handleAction(MelnoLorAction.Nothing) }
        }
    }

    /**
     * The fixed red is resolved from resources and then passed through the theme's money color,
     * which decides the final color.
     */
    fun applyRedTextColor(view: TextView) {
        val color = ContextCompat.getColor(requireContext(), CommonR.color.cms_color_regularRed)
        view.setTextColor(ThemeColorManager.getInstance().getMoneyColor(color))
    }

    /**
     * Declared as a member extension, so it can only be called where this fragment is in scope as
     * a receiver.
     */
    fun TextView.setPriceText(
        price: BigDecimal,
        showLessThanOne: Boolean
    ) {
        // With showLessThanOne true the decimals are kept. With false they are cleared. Both
        // branches use a minus prefix.
        text = if (showLessThanOne) {
            PriceFormatHelper.createPriceFormat(price).apply {
                useMinusPrefix = true
            }.toString()
        } else {
            PriceFormatHelper.createPriceFormat(price).apply {
                clearDecimals()
                useMinusPrefix = true
            }.toString()
        }
    }
}
