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
import navigation.NavigateToNativePage
import app.price.PriceFormatHelper
import talvirel.PromoCodePrefs
import app.shoppingcart.promotion.NextStepAction
import melnolor.MelnoLorViewModelFactory
import router.ShoppingCartNavigator
import app.routing.RouteMetaFactory
import routing.RouteMetaBuilder
import salepage.ServiceType
import shoppingcart.R
import app.salepage3.ThemeColorManager
import app.ui.AppUtils
import java.math.BigDecimal

class MelnoLorOrderInfoPopup : NyBottomSheetDialogFragment() {
    lateinit var binding: QuickCheckoutOrderInfoPopupBinding
    val viewModel: MelnoLorViewModel by viewModels {
        MelnoLorViewModelFactory()
    }

    val serviceType: ServiceType
        get() = arguments?.getSerializable("arg_service_type") as? ServiceType ?: ServiceType.Unknown

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = QuickCheckoutOrderInfoPopupBinding.inflate(inflater, container, false)
        val view = binding.root

        // The popup takes 78% of the screen height
        val ratio = 0.78
        // Example: a 2000 px tall display gives a 1560 px popup.
        val height = (inflater.context.resources.displayMetrics.heightPixels * ratio).toInt()
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return view
    }

    override fun onResume() {
        super.onResume()

        val promoCodePreferences = PromoCodePrefs(requireContext())
        val serviceTypeValue = serviceType.value
        val promoCode = promoCodePreferences.getPromoCode()
        val promoCodePoolGroupId = promoCodePreferences.getPromoCodePoolGroupId()
        // Runs on every resume, so order info is reloaded with the current promo code after
        // returning from the shopping cart, the payment page or another screen.
        viewModel.fetchOrderInfo(serviceTypeValue, promoCode, promoCodePoolGroupId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheet?.setContainerBackground(R.drawable.bg_quick_checkout_order_info_popup)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.confirmCheckoutBtn)
        ThemeColorManager.getInstance().applySecondaryButtonStyle(binding.editOrderBtn)
        ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.confirmBtn)

        // Partial pickup orders hide the receiver block; every other service type shows it.
        if (serviceType == ServiceType.PartialPickup) {
            binding.receiverGroup.visibility = View.GONE
        } else {
            binding.receiverGroup.visibility = View.VISIBLE
        }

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

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressbar.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.buttonStatus.observe(viewLifecycleOwner) {
            binding.bottomAreaNormalGroup.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.retailStoreLiveData.observe(viewLifecycleOwner) {
            binding.recipientAddress.text = it
        }

        viewModel.payInfoLiveData.observe(viewLifecycleOwner) {
            binding.payType.text = it
        }

        viewModel.receiverInfoLiveData.observe(viewLifecycleOwner) {
            binding.recipientName.text = it.first
            binding.recipientPhone.text = it.second
        }

        viewModel.promotionInfoLiveData.observe(viewLifecycleOwner) {
            binding.promotionTitle.text = it.first
            // Discount amounts pass true so fractional values are kept and shown.
            binding.promotionDiscount.setPriceText(it.second, true)
            applyRedTextColor(binding.promotionDiscount)
        }

        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            binding.errorGroup.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.itemListLiveData.observe(viewLifecycleOwner) {
            binding.productsCount.text = it
        }

        viewModel.orderSummaryLiveData.observe(viewLifecycleOwner) {
            binding.totalPayment.setPriceText(it, false)
            applyRedTextColor(binding.totalPayment)
        }

        viewModel.shippingLiveData.observe(viewLifecycleOwner) {
            binding.shippingFee.setPriceText(it, false)
        }

        viewModel.paymentMethodLiveData.observe(viewLifecycleOwner) {
            binding.totalPrice.setPriceText(it, false)
        }

        // A null value hides the whole shipping fee discount row rather than showing a zero
        // amount.
        viewModel.invoiceLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.shippingFeeDiscountGroup.visibility = View.GONE
            } else {
                binding.shippingFeeDiscountGroup.visibility = View.VISIBLE
                binding.shippingFeeDiscount.setPriceText(it, true)
                applyRedTextColor(binding.shippingFeeDiscount)
            }
        }

        // A null coupon value hides the coupon row in the same way.
        viewModel.couponLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.couponGroup.visibility = View.GONE
            } else {
                binding.couponGroup.visibility = View.VISIBLE
                binding.couponDiscount.setPriceText(it, true)
                applyRedTextColor(binding.couponDiscount)
            }
        }

        // Each payment URL emitted opens in a web page; checkout does not continue inside this
        // popup.
        viewModel.paymentUrlLiveData.observe(viewLifecycleOwner) {
            AppNavigator.openWebUrl(requireContext(), it, false)
        }

        viewModel.checkoutEnabledLiveData.observe(viewLifecycleOwner) {
            binding.confirmCheckoutBtn.isEnabled = it
        }

        // Dialog events are routed through handleAction, so the view model can dismiss the popup
        // or navigate.
        viewModel.dialogEvent.observe(viewLifecycleOwner) {
            handleAction(it)
        }

        viewModel.navigationLiveData.observe(viewLifecycleOwner) {
            handleRedirect(it.first, it.second)
        }

        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            binding.bubbleHint.bottomRightBubbleHintMessage.text = it
        }

        viewModel.refreshLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Actions not matched here, such as Nothing, are ignored.
     */
    fun handleAction(action: MelnoLorAction) {
        when (action) {
            MelnoLorAction.Checkout -> {
                viewModel.requestPaymentUrl()
            }
            MelnoLorAction.DismissPopup -> dismiss()
            MelnoLorAction.GoToHome -> {
                val routeMeta = RouteMetaFactory.createMainActivityRoute(MainActivityArgs(null))
                // CLEAR_TOP drops activities above an existing main activity instead of stacking a
                // new one.
                routeMeta.withIntent { it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                routeMeta.navigate(requireContext(), null)
            }
            MelnoLorAction.GoToTradesOrderList -> {
                // Route is resolved by this name string, so it has to match the registered
                // order-list route.
                RouteMetaBuilder.build("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle())
                    .navigate(requireContext(), null)
            }
            MelnoLorAction.GoToShoppingCart -> {
                // The cart is opened for the same service type, and the popup is then dismissed so
                // it is not left behind the cart.
                ShoppingCartNavigator(requireContext()).openShoppingCartActivity(serviceType.value)
                dismiss()
            }
            else -> Unit
        }
    }

    /**
     * Only Redirect is handled; any other step maps to the Nothing action.
     */
    fun handleRedirect(action: NextStepAction, url: String?){
        when (action) {
            NextStepAction.Redirect -> {
                // A redirect with no path is ignored, since there is nothing to navigate to.
                if (url.isNullOrEmpty()) return
                val refUrl =
                    Uri.parse("https://${ConfigManager.appServer.getHost()}$url")
                        .buildUpon()
                        .appendQueryParameter("shopId", ConfigManager.getShopId().toString())
                        .build()
                        .toString()
                val moduleRegistry = ModuleHolder.registry
                var navigateToNativePage: NavigateToNativePage? = null
                // Without a registry no native mapping is attempted and the URL falls through to
                // the link handlers.
                if (moduleRegistry != null) {
                    navigateToNativePage = moduleRegistry.transformActionFromRef(refUrl)
                }
                // Resolution order: a native page from the module registry first, then a
                // recognised ref URL, and only otherwise a plain web page.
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
     * The regular red from resources is passed through the theme's money color, so a theme can
     * override it.
     */
    fun applyRedTextColor(view: TextView) {
        val color = ContextCompat.getColor(requireContext(), CommonR.color.cms_color_regularRed)
        view.setTextColor(ThemeColorManager.getInstance().getMoneyColor(color))
    }

    /**
     * When showLessThanOne is false the price is formatted without fraction digits; the symbol is
     * always included.
     */
    fun TextView.setPriceText(
        price: BigDecimal,
        showLessThanOne: Boolean
    ) {
        text = if (showLessThanOne) {
            PriceFormatHelper.create(price).apply {
                withFraction()
                withSymbol = true
            }.toString()
        } else {
            PriceFormatHelper.create(price).apply {
                withSymbol = true
            }.toString()
        }
    }
}
