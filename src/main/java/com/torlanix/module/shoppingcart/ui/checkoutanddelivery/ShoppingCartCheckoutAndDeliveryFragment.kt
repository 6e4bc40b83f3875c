/*
 * Drives the cart's checkout-and-delivery step: it lists pay types and shipping options, shows the
 * footer total and the overseas weight summary, and opens the dialogs and pages that checkout
 * needs. The fragment implements ShoppingCartCheckoutView, so CheckoutPresenter calls back into it
 * to render data and report errors. onAttach takes the cart actions from
 * ShoppingCartComponentHolder, and onCreate wraps them in a CheckoutController for the presenter,
 * so onAttach must run first. onCreateView wires the list callbacks: each one writes a selection
 * through the presenter's dataManager, then refreshes and reloads. onViewCreated binds the host
 * activity's callbacks, onResume picks what to load from the cart step, and onStop drops pending
 * work.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import analytics.AnalyticsTracker
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.cart.component.ShoppingCartComponentHolder
import app.coupon.ui.DialogClickListener as CouponDialogClickListener
import app.dialogs.AlertDialogHelper
import app.errorcode.ErrorCodeFormatter
import app.image.AppInstallChecker
import app.image.HttpErrorMapper
import app.image.lazyFindViewInProvider
import app.login.main.SwitchDialogClickListener
import app.navigation3.FragmentNavigator
import app.navigation3.IntentNavigator
import app.navigation3.PageRoutes
import app.pay.PaymentFactory
import app.pay.PaymentMethod2
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.routing.PayLaterDeclarationArgsBundler
import app.salepage3.ElevationHelper
import app.salepage3.ThemeColorManager
import app.shoppingcart.checkout.CheckoutController
import app.shoppingcart.checkout.CheckoutDialogClickListener
import app.shoppingcart.checkout.CheckoutPresenter
import app.shoppingcart.checkout.LaunchGooglePayListener
import app.shoppingcart.checkout.OpenAppSettingsListener
import app.shoppingcart.checkout.OpenGooglePlayListener
import app.shoppingcart.checkout.PaymentAppListener
import app.shoppingcart.checkout.PayTypeItem
import app.shoppingcart.checkout.RetryStatisticsListener
import app.shoppingcart.checkout.ShippingTypeItem
import app.shoppingcart.checkout.ShoppingCartCheckoutView
import app.shoppingcart.checkout.ShoppingCartDialogClickListener
import app.shoppingcart.checkout2.BubbleDismissLambda
import app.shoppingcart.checkout2.BubbleShowLambda
import app.shoppingcart.checkout2.CheckoutListCallback
import app.shoppingcart.checkout2.CheckoutRadioView
import app.shoppingcart2.CheckoutHelper
import app.resource.ids.DrawableRes2
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds
import app.resource.ids.CommonStringRes
import com.torlanix.base.agatha.AgathaLogApi
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import app.callback.LoginViewCallback
import app.shoppingcart.ShoppingCartCallbacks
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.banklist.BankListFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay.CustomOfflinePaymentDeclarationFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist.ShippingListView
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.views.ProgressBarView
import coupon.country.ClickActionListener
import coupon.detail.DialogActionListener
import quanelor.ActionClickListener
import java.math.BigDecimal
import zenmetix.NoOpClickListener
import retrofit2.HttpException
import shipping.ui.radio.OnCheckRadioClickListener
import shipping.ui.radio.ShippingRadioBaseView
import shipping.ui.radio.ShippingSettingDefaultView
import shipping.ui.radio.ShippingRadioView
import shipping.ShippingProfileType
import shoppingcart.dialog.action.CommaJoiner
import shoppingcart.dialog.action.DialogAction
import shoppingcart.dialog.action.DialogClickListener
import shoppingcart.dialog.action.InterruptClickListener
import shoppingcart.dialog.action.NextClickListener
import shoppingcart.salepage.CartActions
import tech.velreto.tpdirect.exception.TPDTalsaRoException

class ShoppingCartCheckoutAndDeliveryFragment : ActionBarFragment(), ShoppingCartCheckoutView {

    // CHECKSTYLE:OFF
    private lateinit var mView: View
    /**
     * Each lookup goes through a provider that returns the lateinit mView, so if it runs before
     * onCreateView assigns mView, reading mView throws UninitializedPropertyAccessException.
     * Because mView is inflated only once per fragment instance, lookups made from it stay tied to
     * the root that every later onCreateView returns.
     */
    @Suppress("VariableNaming", "PropertyName") private val checkoutView by lazyFindViewInProvider<CheckoutListView>(IdResources.shoppingcart_checkout_view) { mView }
    @Suppress("VariableNaming", "PropertyName") private val progressBar by lazyFindViewInProvider<ProgressBarView>(IdResources.shoppingcart_checkout_and_delivery_progressbar) { mView }
    @Suppress("VariableNaming", "PropertyName") private val shippingView by lazyFindViewInProvider<ShippingListView>(IdResources.shoppingcart_shipping_view) { mView }
    @Suppress("VariableNaming", "PropertyName") private val shippingSummary by lazyFindViewInProvider<SummaryLayout>(IdResources.shoppingcart_shipping_summary) { mView }
    @Suppress("VariableNaming", "PropertyName") private val nextStepButton by lazyFindViewInProvider<Button>(IdResources.shoppingcart_next_step_button) { mView }
    @Suppress("VariableNaming", "PropertyName") private val displayMessage by lazyFindViewInProvider<TextView>(IdResources.shoppingcart_display_message) { mView }
    @Suppress("VariableNaming", "PropertyName") private val overseaSummary by lazyFindViewInProvider<LinearLayout>(IdResources.shoppingcart_oversea_summary) { mView }
    @Suppress("VariableNaming", "PropertyName") private val overseaSummaryAreaMsg by lazyFindViewInProvider<TextView>(IdResources.shoppingcart_oversea_summary_area_msg) { mView }
    @Suppress("VariableNaming", "PropertyName") private val overseaSummaryWeightMsg by lazyFindViewInProvider<TextView>(IdResources.shoppingcart_oversea_summary_weight_msg) { mView }
    @Suppress("VariableNaming", "PropertyName") private val tvShoppingCartStep2 by lazyFindViewInProvider<TextView>(IdResources.tv_shoppingcart_step2) { mView }
    @Suppress("VariableNaming", "PropertyName") private val viewShoppingCartStep2Progress by lazyFindViewInProvider<View>(IdResources.view_shoppingcart_step2_progress) { mView }
    @Suppress("VariableNaming", "PropertyName") private val footerTotalPaymentTitle by lazyFindViewInProvider<TextView>(IdResources.footer_total_payment_title) { mView }
    @Suppress("VariableNaming", "PropertyName") private val footerTotalPayment by lazyFindViewInProvider<TextView>(IdResources.footer_total_payment) { mView }
    @Suppress("VariableNaming", "PropertyName") private val iconOverseasOpenSheet by lazyFindViewInProvider<TextView>(IdResources.icon_overseas_open_sheet) { mView }
    @Suppress("VariableNaming", "PropertyName") private val iconOverseas by lazyFindViewInProvider<TextView>(IdResources.icon_overseas) { mView }
    @Suppress("VariableNaming", "PropertyName") private val footerShippingAreaTitle by lazyFindViewInProvider<TextView>(IdResources.footer_shipping_area_title) { mView }
    @Suppress("VariableNaming", "PropertyName") private val footerShippingArea by lazyFindViewInProvider<TextView>(IdResources.footer_shipping_area) { mView }
    // CHECKSTYLE:ON

    var loginViewCallback: LoginViewCallback? = null

    /**
     * Filled in onAttach and read in onCreate to build the CheckoutController, so the fragment
     * lifecycle's attach-before-create order is what keeps this lateinit safe.
     */
    private lateinit var mIShoppingCartDataManager: CartActions
    /**
     * Built in onCreate and kept across view recreation; every list callback and every lifecycle
     * step after onCreate reads its repository, shoppingCart and counters.
     */
    internal lateinit var mPresenter: CheckoutPresenter

    /**
     * The message goes to showConfirmDialog, so it appears in a dialog with a single OK button
     * bound to CheckoutDialogClickListener, not in the progress bar.
     */
    override fun showLoadingMessage(message: String) {
        showConfirmDialog(message, CheckoutDialogClickListener())
    }

    /**
     * A hidden bar is GONE rather than INVISIBLE, so it takes no layout space while hidden.
     */
    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * Hides only the overseas summary block that showPriceMessage makes visible; progressBar is
     * left as it is.
     */
    override fun dismissLoading() {
        overseaSummary.visibility = View.GONE
    }

    /**
     * Picks one of three overweight dialogs by DialogAction subtype. All three share the
     * overweight title and differ in message, button labels and listeners; a subtype not matched
     * here shows nothing.
     */
    override fun executeCheckoutAction(action: DialogAction) {
        // requireActivity throws IllegalStateException when the fragment is detached; it is
        // resolved once, so every string and every dialog below uses the same activity.
        val activity = this.requireActivity()
        when (action) {
            is DialogAction.FullAction -> {
                // FullAction's message is built from the weight limit and the gift names joined by
                // CommaJoiner. The remove-gift button gets NextClickListener, and the back-to-cart
                // button gets DialogClickListener with the activity.
                AlertDialogHelper.showDialog(
                    activity,
                    activity.getString(StringResourceIds.shoppingcart_checkout_overweight_dialog_title),
                    activity.getString(
                        StringResourceIds.shoppingcart_checkout_overweight_dialog_message1,
                        action.limitWeightKilo,
                        CommaJoiner.joinWithComma(activity, action.gifts)
                    ),
                    activity.getString(StringResourceIds.shoppingcart_checkout_overweight_dialog_remove_gift_action),
                    NextClickListener(action),
                    activity.getString(StringResourceIds.shoppingcart_checkout_overweight_dialog_back_to_cart_action),
                    DialogClickListener(0, action, activity),
                    false
                )
            }
            is DialogAction.InterruptAction -> {
                // InterruptAction's message carries only the weight limit. The change-shipping
                // button gets NoOpClickListener, and back-to-cart gets InterruptClickListener.
                AlertDialogHelper.showDialog(
                    activity,
                    activity.getString(StringResourceIds.shoppingcart_checkout_overweight_dialog_title),
                    activity.getString(StringResourceIds.shoppingcart_checkout_overweight_dialog_message2, action.limitWeightKilo),
                    activity.getString(StringResourceIds.shoppingcart_checkout_overweight_dialog_change_shipping_action),
                    NoOpClickListener(),
                    activity.getString(StringResourceIds.shoppingcart_checkout_overweight_dialog_back_to_cart_action),
                    InterruptClickListener(activity, action),
                    false
                )
            }
            is DialogAction.NextAction -> {
                // NextAction uses the third message with the weight limit and gifts. Only the
                // remove-gift button has a listener (DialogActionListener); the change-shipping
                // button is given null.
                AlertDialogHelper.showDialog(
                    activity,
                    activity.getString(StringResourceIds.shoppingcart_checkout_overweight_dialog_title),
                    activity.getString(
                        StringResourceIds.shoppingcart_checkout_overweight_dialog_message3,
                        action.limitWeightKilo,
                        CommaJoiner.joinWithComma(activity, action.gifts)
                    ),
                    activity.getString(StringResourceIds.shoppingcart_checkout_overweight_dialog_remove_gift_action),
                    DialogActionListener(action, 1),
                    activity.getString(StringResourceIds.shoppingcart_checkout_overweight_dialog_change_shipping_action),
                    null,
                    false
                )
            }
        }
    }

    /**
     * Hands the whole cart to the shipping SummaryLayout, which does its own rendering.
     */
    override fun showShoppingCart(shoppingCartData: ShoppingCartData) {
        shippingSummary.setup(shoppingCartData)
    }

    /**
     * No selection is read here: the free-delivery hint is filled with a zero price, formatted
     * with useMinusPrefix set. The result depends only on resources and is the same on every call.
     */
    override fun getSelectedDeliveryMethod(): String {
        return resources.getString(
            StringResourceIds.shoppingcart_checkout_top_bar_hint_free,
            PriceFormatHelper.createPriceFormat(BigDecimal.ZERO).apply { useMinusPrefix = true }.toString()
        )
    }

    /**
     * Despite the dialog wording, this updates the footer in place. It recolors the area label,
     * title and icon black, hides the open-sheet icon, and shows the total in the theme's money
     * color.
     */
    override fun showFeeDialog(selectedAreaName: String, totalPayment: BigDecimal) {
        val color = ContextCompat.getColor(requireContext(), ColorRes2.cms_color_black)
        footerTotalPaymentTitle.text = resources.getString(StringResourceIds.shoppingcart_checkout_total_price)
        footerShippingArea.setTextColor(color)
        footerShippingAreaTitle.setTextColor(color)
        iconOverseas.setTextColor(color)
        // The open-sheet icon is hidden on every call, whether or not an area name is given.
        iconOverseasOpenSheet.visibility = View.GONE
        // A blank area name hides the area label, title and icon. They are made INVISIBLE, not
        // GONE, so the footer layout keeps its shape. They are made visible again on the
        // non-blank path.
        if (selectedAreaName.isBlank()) {
            footerShippingArea.visibility = View.INVISIBLE
            footerShippingAreaTitle.visibility = View.INVISIBLE
            iconOverseas.visibility = View.INVISIBLE
        } else {
            footerShippingArea.text = selectedAreaName
            footerShippingArea.visibility = View.VISIBLE
            footerShippingAreaTitle.visibility = View.VISIBLE
            iconOverseas.visibility = View.VISIBLE
        }
        // The regular red is resolved first and passed to ThemeColorManager.getMoneyColor, and the
        // color that call returns is the one applied.
        footerTotalPayment.setTextColor(
            ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(requireContext(), ColorRes2.cms_color_regularRed))
        )
        // Formatted the same way as getSelectedDeliveryMethod: a price format with useMinusPrefix
        // set before toString.
        footerTotalPayment.text = PriceFormatHelper.createPriceFormat(totalPayment).apply { useMinusPrefix = true }.toString()
    }

    /**
     * Shared by showLoadingMessage and showToast: a dialog with no title and one OK button whose
     * click goes to the given listener.
     */
    override fun showConfirmDialog(
        message: String,
        clickListener: DialogInterface.OnClickListener
    ) {
        // activity is the nullable Fragment.activity and is passed on as is; the helper receives
        // null for the negative label and listener, so only one button is requested.
        AlertDialogHelper.showDialog(activity, null, message, this.getString(CommonStringRes.ok), clickListener, null, null, false)
    }

    @Throws(TPDTalsaRoException::class)
    override fun submitStatistics(
        typeDef: StatisticsTypeDef,
        cb: PaymentAppListener
    ) {
        when (typeDef) {
            StatisticsTypeDef.GooglePay -> {
                val payment = PaymentFactory(this.requireContext()).createPayment(PaymentMethod2.GooglePay)
                payment?.initPayment(cb)
            }
            else -> {}
        }
    }

    /**
     * Sends an empty string to the host's showMessage; with no LoginViewCallback bound, the safe
     * call makes this a no-op.
     */
    override fun showPaymentSelection() {
        loginViewCallback?.showMessage("")
    }

    /**
     * Tells the user that a third-party payment app named typeName is missing. The positive button
     * (choose another payment) gets CouponDialogClickListener(1), and the negative button opens
     * the store page for packageName. setCancelable(false) means back presses and outside touches
     * do not dismiss it, so one of the two buttons must be pressed.
     */
    override fun showErrorMessage(typeName: String, packageName: String) {
        val clickListener = CouponDialogClickListener(1)
        val googlePlayListener = OpenGooglePlayListener(packageName, this)
        val dialog = AlertDialog.Builder(this.requireContext())
            .setMessage(
                getString(StringResourceIds.shoppingcart_third_party_not_install_message_v2, typeName).format()
            )
            .setPositiveButton(getString(StringResourceIds.shoppingcart_third_party_choose_other_payment), clickListener)
            .setNegativeButton(getString(StringResourceIds.shoppingcart_third_party_download), googlePlayListener)
            .setCancelable(false)
            .show()

        // The buttons are fetched only after show(), because AlertDialog.getButton returns null
        // until the dialog has been created. Both are tinted with the same theme blue, with
        // ui_default passed in as the base color.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ThemeColorManager.getInstance()
                .getRegularBlueColor(ContextCompat.getColor(requireContext(), ColorRes2.ui_default))
        )
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ThemeColorManager.getInstance()
                .getRegularBlueColor(ContextCompat.getColor(requireContext(), ColorRes2.ui_default))
        )
    }

    /**
     * Builds a generic step-2 API error. When CheckoutHelper.createKey returns a key, it is
     * appended in parentheses, so a base text "Error" with key "E42" becomes "Error(E42)"; a null
     * key leaves the text bare. The dialog's back button gets ActionClickListener(this, 1).
     */
    override fun showCouponMessage(apiHost: ErrorCodeFormatter.ApiHost?, code: String?) {
        var message = this.getString(StringResourceIds.shoppingcart_step2_api_error_message)
        val errorCode = CheckoutHelper.createKey(apiHost, code)
        if (errorCode != null) {
            message = "$message($errorCode)"
        }
        AlertDialogHelper.showCancelableDialog(
            context,
            message,
            false,
            this.getString(StringRes2.dialog_back_btn),
            ActionClickListener(this, 1)
        )
    }

    /**
     * Logs three analytics events (pay click count, delivery click count, next-step press), then
     * pushes a pay-ready page onto the cart content frame with returnCode.data as its URL.
     */
    override fun onReturnCodeError(returnCode: ReturnCode, statisticsTypeDef: String, payClickTimes: Int, deliveryClickTimes: Int) {
        // The click counts are inserted into their label templates with String.format, so each
        // event's label carries the count of pay or delivery clicks the presenter passed in.
        AnalyticsTracker.logGaEvent3(
            this.getString(StringRes2.ga_shoppingcart_payment_and_delivery_category),
            this.getString(StringRes2.ga_btn_press),
            String.format(this.getString(StringRes2.ga_shoppingcart_pay_click_times), payClickTimes)
        )

        AnalyticsTracker.logGaEvent3(
            this.getString(StringRes2.ga_shoppingcart_payment_and_delivery_category),
            this.getString(StringRes2.ga_btn_press),
            String.format(this.getString(StringRes2.ga_shoppingcart_delivery_click_times), deliveryClickTimes)
        )

        AnalyticsTracker.logGaEvent3(
            this.getString(StringRes2.ga_shoppingcart_checkout_and_delivery),
            this.getString(StringRes2.ga_btn_press),
            this.getString(StringRes2.ga_shoppingcart_checkout_and_delivery_nextstep)
        )

        // The pay-ready fragment gets the URL from this bundle under this key; returnCode.data may
        // be null, and it is stored as given.
        val bundle = Bundle()
        bundle.putString("com.torlanix.extra.url", returnCode.data)

        // AppConfig.globalPayReadyEnabled chooses between the global and the Taiwan pay-ready
        // page.
        val fragment = if (AppConfig.globalPayReadyEnabled) {
            GlobalPayReadyFragment()
        } else {
            // Only the Taiwan page gets the cookie re-init flag. also writes it into the shared
            // bundle before the bundle is attached below.
            TaiwanPayReadyFragment().also {
                bundle.putBoolean("reinit.cookie.with.adtrack.id", true)
            }
        }
        // Assigned after the branch so either fragment receives the same bundle, including any
        // flag added in also.
        fragment.arguments = bundle

        // AddStack places the page in shoppingcart_content_frame. Unlike the bank-list and
        // offline-declaration navigations, no backStackName is set here.
        FragmentNavigator().apply {
            action = FragmentNavigator.NavigationAction2.AddStack
            this.fragment = fragment
            containerId = IdResources.shoppingcart_content_frame
        }.navigate(this.activity)
    }

    /**
     * Shows the offline/network-disabled text as a short Toast; nothing else is changed.
     */
    override fun finishCheckout() {
        Toast.makeText(this.requireContext(), this.resources.getString(CommonStringRes.offline_network_disable_msg), Toast.LENGTH_SHORT).show()
    }

    /**
     * Despite the name, this shows a confirm dialog rather than a Toast; its OK button is bound to
     * ActionClickListener(this, 1).
     */
    override fun showToast(message: String) {
        showConfirmDialog(message, ActionClickListener(this, 1))
    }

    /**
     * A plain message dialog built from requireContext, so the fragment must be attached; no click
     * listener is passed.
     */
    override fun showMessage(message: String) {
        app.dialogs.DialogHelper.showMessageDialog(this.requireContext(), message, null)
    }

    /**
     * Only an HttpException with a non-null method name is reported. It is mapped by
     * HttpErrorMapper, and its status, URL, method, body and error code are logged through
     * AgathaLogApi. Any other throwable, or null, is ignored, and any exception raised while
     * mapping or logging is caught, so this never throws to the presenter.
     */
    override fun showThrowable(method: String?, throwable: Throwable?) {
        try {
            if (throwable is HttpException && method != null) {
                val apiError = HttpErrorMapper.toApiError(throwable, method)
                AgathaLogApi.resolveInstance(context = this.requireContext()).logEvent(
                    apiError.responseStatus,
                    apiError.url,
                    apiError.method,
                    apiError.responseBody,
                    apiError.errorCode
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the shipping section from scratch: a bold title, a divider, then one container
     * holding a radio row per item.
     */
    override fun updateGifts(mWrapperList: ArrayList<ShippingTypeItem>) {
        val shippingListView = shippingView
        val activity = this.activity
        // The cast is safe: with no host or a different activity type, shippingConfigDetailList is
        // null, and that null is what every row's bind receives.
        val shoppingCartActivity = activity as? ShoppingCartActivity
        val shippingConfigDetailList = shoppingCartActivity?.pageState?.shopPayTypeShippingSettingDetailList

        // Clearing first keeps repeated calls from stacking duplicate titles and rows.
        shippingListView.removeAllViews()

        // Inflated with attachToRoot false so the parent's layout params apply while addView still
        // controls the order.
        val titleView = LayoutInflater.from(shippingListView.context).inflate(LayoutRes2.shoppingcart_delivery_title, shippingListView, false)
        (titleView.findViewById<TextView>(IdResources.delivery_title)).apply {
            setTypeface(this.typeface, Typeface.BOLD)
            setText(StringResourceIds.checkout_delivery_shipping_method)
        }
        shippingListView.addView(titleView)

        val divider = ImageView(shippingListView.context)
        divider.setBackgroundResource(DrawableRes2.divider_shoppingcart_delivery)
        shippingListView.addView(divider)

        val deliveryData = LayoutInflater.from(shippingListView.context)
            .inflate(LayoutRes2.shoppingcart_delivery_data, shippingListView, false)

        val shippingRadioGroup = deliveryData.findViewById<LinearLayout>(IdResources.delivery_radio_group)
        ElevationHelper.applyLowElevation(shippingRadioGroup)

        // True only for zero or one item: a single shipping option is bound expanded, while two or
        // more are all bound with false.
        val shouldExpand = mWrapperList.size <= 1

        for (i in 0 until mWrapperList.size) {
            // A null shippingType throws NullPointerException here. deliveryData is added only at
            // the end, so the section is then left with just the title and the divider.
            val shippingType = mWrapperList[i].shippingType!!

            val profileType = ShippingProfileType.from(shippingType.shippingProfileTypeDef)
            // The listed profile types get a ShippingRadioView wired to the shipping list's click
            // listener; every other value gets a ShippingSettingDefaultView with no listener set
            // here. The listener is read when each row is built, so onCreateView must already have
            // assigned it for clicks to reach the presenter.
            val shippingRadioView: ShippingRadioBaseView = when (profileType) {
                ShippingProfileType.SFBusinessStores,
                ShippingProfileType.SFLocker,
                ShippingProfileType.SFConvenienceStores,
                ShippingProfileType.SFOthersStores,
                ShippingProfileType.Family,
                ShippingProfileType.SevenEleven,
                ShippingProfileType.HiLife,
                ShippingProfileType.Home,
                ShippingProfileType.LocationPickup,
                ShippingProfileType.FamilyPickup,
                ShippingProfileType.SevenElevenPickup,
                ShippingProfileType.SevenElevenTCatPickup,
                ShippingProfileType.HiLifePickup,
                ShippingProfileType.CircleKPickup,
                ShippingProfileType.CashOnDelivery,
                ShippingProfileType.Oversea,
                ShippingProfileType.PartialPickup,
                ShippingProfileType.AlfredPickup,
                ShippingProfileType.RetailStoreDelivery,
                ShippingProfileType.RetailStorePickup,
                ShippingProfileType.DigitalDelivery -> ShippingRadioView(shippingListView.context).apply {
                    setOnCheckRadioClickListener(shippingListView.onShippingViewItemClickListener)
                }
                else -> ShippingSettingDefaultView(shippingListView.context, null, 0)
            }

            // Each row gets its index in mWrapperList, its item, the shared config list and the
            // common expand flag.
            shippingRadioView.bind(
                i,
                mWrapperList[i],
                shippingConfigDetailList,
                shouldExpand
            )
            shippingRadioGroup.addView(shippingRadioView)
        }

        // Added last, so the rows sit below the title and divider in the order of mWrapperList.
        shippingListView.addView(deliveryData)
    }

    /**
     * Shows the overseas area and weight and reveals the summary that dismissLoading hides again.
     */
    override fun showPriceMessage(selectedShippingArea: String, totalWeight: BigDecimal) {
        overseaSummaryAreaMsg.text = selectedShippingArea
        // stripTrailingZeros followed by toPlainString removes padding without scientific
        // notation: 2.500 becomes "2.5", and 10.0, which strips to 1E+1, prints as "10".
        val plainString = totalWeight.stripTrailingZeros().toPlainString()
        overseaSummaryWeightMsg.text = getString(StringResourceIds.shoppingcart_oversea_weight_msg, plainString)
        overseaSummary.visibility = View.VISIBLE
    }

    /**
     * Acts only when typeName equals GooglePay's statistics value; every other name shows nothing.
     * The positive button gets LaunchGooglePayListener(this, 0), and the negative button gets
     * CheckoutDialogClickListener.
     */
    override fun showWarning(typeName: String) {
        if (typeName == StatisticsTypeDef.GooglePay.value) {
            val message = this.resources.getString(StringResourceIds.shoppingcart_google_pay_not_available)
            val title = this.resources.getString(StringResourceIds.shoppingcart_google_pay_not_available_positive_title)
            val negativeTitle = this.resources.getString(StringResourceIds.shoppingcart_google_pay_not_available_negative_title)
            val googlePayListener = LaunchGooglePayListener(this, 0)
            val checkoutDialogClickListener = CheckoutDialogClickListener()
            AlertDialogHelper.showDialog(
                this.context,
                null,
                message,
                title,
                googlePayListener,
                negativeTitle,
                checkoutDialogClickListener,
                false
            )
        }
    }

    /**
     * The cart actions are taken here, before onCreate uses them to build the controller.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mIShoppingCartDataManager = ShoppingCartComponentHolder.shoppingCartComponent.cartActions
    }

    /**
     * Runs once per fragment instance, so the presenter and its counters survive view destruction
     * and re-creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val repository = CheckoutController(mIShoppingCartDataManager)
        mPresenter = CheckoutPresenter(this, repository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root is inflated only on the first call; later calls, for example when returning
        // from the back stack, reuse the same tree with its state. The listeners and colors below
        // are still re-applied on every call.
        if (!::mView.isInitialized) {
            mView = inflater.inflate(LayoutRes2.shoppingcart_checkout_delivery, container, false)
        }

        // The step-2 label and its progress bar take the same money color that the footer total
        // uses.
        tvShoppingCartStep2.setTextColor(
            ThemeColorManager.getInstance()
                .getMoneyColor(ContextCompat.getColor(requireContext(), ColorRes2.cms_color_regularRed))
        )

        viewShoppingCartStep2Progress.setBackgroundColor(
            ThemeColorManager.getInstance()
                .getMoneyColor(ContextCompat.getColor(requireContext(), ColorRes2.cms_color_regularRed))
        )

        ThemeColorManager.getInstance().applyPrimaryButtonStyle(nextStepButton)

        // The next-step button's behaviour lives entirely in ClickActionListener, built with this
        // fragment and 2.
        nextStepButton.setOnClickListener(ClickActionListener(this@ShoppingCartCheckoutAndDeliveryFragment, 2))

        // In the pay-type callbacks, the new selection is always written to the dataManager before
        // updatePaymentTypes and loadShoppingCart, so the refresh and reload see the choice just
        // made.
        checkoutView.setOnCheckoutViewItemClickListener(object : CheckoutListCallback {
            override fun onCountChanged(position: Int, id: Long) {
                // Counts pay-type changes; onDestroyView resets it to 0, and it is the pay click
                // count reported on return-code errors.
                mPresenter.retryCount++
                mPresenter.repository.dataManager.setSelectedPayType(position, id)
                mPresenter.updatePaymentTypes(mPresenter.shoppingCart)
                mPresenter.loadShoppingCart()
            }

            // Opens the bank list for this pay type, passing it as a Parcelable under the
            // installment-list key; the named back-stack entry lets the page be popped by name.
            override fun onSelect(wrapper: PayTypeItem) {
                val desc = wrapper.payType
                val fragment = BankListFragment()
                val bundle = Bundle()
                bundle.putParcelable("com.extra.shopinstallmentlist", desc)
                fragment.arguments = bundle
                FragmentNavigator().apply {
                    action = FragmentNavigator.NavigationAction2.AddStack
                    this.fragment = fragment
                    backStackName = "BankListFragment"
                    containerId = IdResources.shoppingcart_content_frame
                }.navigate(this@ShoppingCartCheckoutAndDeliveryFragment.activity)
            }

            // Routes by path through NyRouter: the declaration text and the cart content frame id
            // are bundled as arguments, and a result action is attached before navigating with a
            // null callback.
            override fun onWarning(declaration: String) {
                val args = PayLaterDeclarationFragmentArgs(declaration)
                val routeMeta: RouteMeta = NyRouter.findRouteByPath("com.torlanix.base.router.args.PayLaterDeclarationFragment")
                routeMeta.withInfo(PayLaterDeclarationArgsBundler(args, IdResources.shoppingcart_content_frame))
                routeMeta.withInfo { addResultAction(DaldeNexFragmentInit) }
                routeMeta.navigateWithCallback(this@ShoppingCartCheckoutAndDeliveryFragment.activity, null)
            }

            // Only stores the chosen channel; no refresh or reload follows, unlike the other
            // selection callbacks.
            override fun onMessage(channel: String) {
                mPresenter.repository.dataManager.setPayTypeChannel(channel)
            }

            // Pushes the offline-payment declaration page onto the cart content frame under its
            // own back-stack name.
            override fun onDismiss() {
                val fragment = CustomOfflinePaymentDeclarationFragment()
                FragmentNavigator().apply {
                    action = FragmentNavigator.NavigationAction2.AddStack
                    this.fragment = fragment
                    backStackName = "ShoppingCartDaldeNexFragment"
                    containerId = IdResources.shoppingcart_content_frame
                }.navigate(this@ShoppingCartCheckoutAndDeliveryFragment.activity)
            }
        })

        // Shipping callbacks: the tertiary click logs an event and opens the other-option page,
        // while the primary and secondary clicks each count a request, store the choice, refresh
        // the shipping types from the cached cart, and reload.
        shippingView.onShippingViewItemClickListener = object : OnCheckRadioClickListener {
            override fun onTertiaryClick(position: Int, wrapper: ShippingTypeItem) {
                AnalyticsTracker.logGaEvent3(
                    this@ShoppingCartCheckoutAndDeliveryFragment.getString(StringRes2.ga_shoppingcart_checkout_and_delivery),
                    this@ShoppingCartCheckoutAndDeliveryFragment.getString(StringRes2.ga_btn_press),
                    this@ShoppingCartCheckoutAndDeliveryFragment.getString(StringRes2.ga_shoppingcart_other_option)
                )
                val activity = this@ShoppingCartCheckoutAndDeliveryFragment.activity

                val bundle = Bundle()
                // The position is stored under the argument provider's full key, which the
                // other-option page has to read for the value to arrive.
                bundle.putInt(
                    "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position",
                    position
                )
                // The destination comes from the shopping-cart delivery option scheme string,
                // resolved through PageRoutes.
                val intentNavigatorBuilder = IntentNavigator.IntentNavigatorBuilder(
                    PageRoutes.resources.getString(StringRes2.scheme_shoppingcart_delivery_other_potion)
                )
                intentNavigatorBuilder.extras = bundle
                intentNavigatorBuilder.build().navigate(activity)
            }

            // The row position is passed on to selectShippingTypeById unchanged; the secondary
            // click passes it to setShippingType instead.
            override fun onPrimaryClick(position: Int) {
                mPresenter.requestCount++
                mPresenter.repository.dataManager.selectShippingTypeById(position)
                mPresenter.updateShippingTypes(mPresenter.shoppingCart)
                mPresenter.loadShoppingCart()
            }

            override fun onSecondaryClick(position: Int, wrapper: ShippingTypeItem) {
                mPresenter.requestCount++
                mPresenter.repository.dataManager.setShippingType(position)
                mPresenter.updateShippingTypes(mPresenter.shoppingCart)
                mPresenter.loadShoppingCart()
            }
        }

        return mView
    }

    /**
     * The presenter outlives the view, so both counters are reset here so that they count clicks
     * per view lifetime.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        mPresenter.retryCount = 0
        mPresenter.requestCount = 0
    }

    /**
     * Chooses the work by cart step. GetShoppingCart asks for payment selection, and Calculate
     * moves the step to FromJson before loading, so a later resume takes the FromJson branch and
     * redraws from the cached cart unless loading changes the step. FromJson only shows the cached
     * checkout info, and any other step does nothing.
     */
    override fun onResume() {
        super.onResume()

        val source = mPresenter.repository

        val step = source.dataManager.getStep()
        when (step) {
            CartActions.CartStep.GetShoppingCart -> {
                // presenter.view is this fragment (it was passed in onCreate), so this reaches
                // showPaymentSelection.
                mPresenter.view.showPaymentSelection()
            }

            CartActions.CartStep.Calculate -> {
                source.dataManager.setStep(CartActions.CartStep.FromJson)
                mPresenter.loadShoppingCart()
            }

            CartActions.CartStep.FromJson -> {
                mPresenter.showCheckoutInfo(mPresenter.shoppingCart)
            }

            else -> {}
        }
    }

    /**
     * Runs each time the page becomes visible again: it sets the title, records the screen and
     * view, and reports checkout progress as step 2.
     */
    override fun onStart() {
        super.onStart()
        setActionBarTitleRes(StringResourceIds.shoppingcart_checkout_and_delivery)
        AnalyticsTracker.trackScreen(this.getString(StringRes2.ga_shoppingcart_checkout_and_delivery_page))
        AnalyticsTracker.getInstance().trackView(this.getString(StringRes2.fa_shopping_cart), null, null)
        AnalyticsTracker.getInstance().trackCheckoutProgress(this.getString(StringRes2.fa_confirm_cart_list), 2, null, null)
    }

    /**
     * Paired with onStart, so work started while the page was visible does not continue after it
     * is hidden.
     */
    override fun onStop() {
        super.onStop()

        val source = mPresenter.repository
        // Cancels the cart screen's pending requests.
        source.repository?.refresh()
        // Clears the controller's disposables after the pending requests are cancelled.
        source.disposables.clear()
    }

    /**
     * Binds the host activity into the controller's repository field and into loginViewCallback
     * when it implements those interfaces. This runs after onCreateView, and a host that
     * implements neither leaves the fields as they were, which is why onStop reads repository with
     * a safe call.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is ShoppingCartCallbacks) {
            mPresenter.repository.repository = activity as ShoppingCartCallbacks
        }

        if (activity is LoginViewCallback) {
            loginViewCallback = activity as LoginViewCallback
        }
    }

    /**
     * Shows a two-button dialog: OK goes to ShoppingCartDialogClickListener(this, 0), and the
     * go-home label is bound to OpenAppSettingsListener.
     */
    override fun navigateToUrl(message: String) {
        val clickListener = ShoppingCartDialogClickListener(this, 0)
        val cancelClickListener = OpenAppSettingsListener(this)
        AlertDialogHelper.showDialog(
            activity,
            null,
            message,
            this.getString(CommonStringRes.ok),
            clickListener,
            this.getString(StringResourceIds.shoppingcart_go_home),
            cancelClickListener,
            false
        )
    }

    /**
     * requestCode is ignored: the result is only whether packageName is installed, checked with
     * the nullable context.
     */
    override fun handleResult(requestCode: Int, packageName: String): Boolean {
        return AppInstallChecker.isInstalled(context, packageName)
    }

    /**
     * Shows the warning text (empty when returnCode.message is null) with a single continue
     * button. RetryStatisticsListener receives the return code, the type and both click counts.
     */
    override fun onReturnCodeWarning(returnCode: ReturnCode, statisticsTypeDef: String, payClickTimes: Int, deliveryClickTimes: Int) {
        val message = returnCode.message ?: ""
        val retryStatisticsListener = RetryStatisticsListener(this, returnCode, statisticsTypeDef, payClickTimes, deliveryClickTimes)
        AlertDialogHelper.showDialog(
            activity,
            null,
            message,
            this.getString(StringResourceIds.shoppingcart_continue),
            retryStatisticsListener,
            null,
            null,
            false
        )
    }

    override fun showInfo(displayMessage: String) {
        // The parameter shadows the TextView field, so this.displayMessage is needed to reach the
        // view. Any non-empty text is shown, while an empty string hides the view as GONE.
        if (displayMessage.length > 0) {
            this.displayMessage.text = displayMessage
            this.displayMessage.visibility = View.VISIBLE
        } else {
            this.displayMessage.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the pay-type section only when the host is a ShoppingCartActivity; with any other
     * host, or none, nothing changes and the old rows stay.
     */
    override fun updateCartItems(mWrapperList: ArrayList<PayTypeItem>) {
        val activity = this.activity
        (activity as? ShoppingCartActivity)?.let {
            val checkoutListView = checkoutView
            // The activity's cart data holder is handed to each row's bindPayType.
            val shoppingCart = it.cartDataHolder
            checkoutListView.removeAllViews()

            LayoutInflater.from(checkoutListView.context).inflate(
                LayoutRes2.shoppingcart_delivery_title,
                checkoutListView,
                false
            ).let { view ->
                with(view.findViewById<TextView>(IdResources.delivery_title)) {
                    setTypeface(this.typeface, Typeface.BOLD)
                    setText(StringResourceIds.shoppingcart_checkout_method)
                }
                checkoutListView.addView(view)
            }

            with(ImageView(checkoutListView.context)) {
                setBackgroundResource(DrawableRes2.divider_shoppingcart_delivery)
                checkoutListView.addView(this)
            }

            // With an empty list only the title and the divider remain, and no radio container is
            // added.
            if (!mWrapperList.isEmpty()) {
                LayoutInflater.from(checkoutListView.context).inflate(
                    LayoutRes2.shoppingcart_delivery_data,
                    checkoutListView,
                    false
                ).let { view ->
                    val radioGroup = view.findViewById<LinearLayout>(IdResources.delivery_radio_group)
                    ElevationHelper.applyLowElevation(radioGroup)
                    for (i in mWrapperList.indices) {
                        val desc = mWrapperList[i].payType
                        val statisticsTypeDef = StatisticsTypeDef.from(desc.statisticsTypeDef)
                        // Items whose statisticsTypeDef does not map to a StatisticsTypeDef are
                        // skipped, but they still use up an index. For items [unknown, B], B is
                        // the only row and is bound with position 1, its index in mWrapperList.
                        val checkoutRadioView = if (statisticsTypeDef != null) {
                            CheckoutRadioView(checkoutListView.context, null, 0).apply {
                                // The promotion hint bubble's show and dismiss lambdas both target
                                // the checkout list view, which hosts the bubble.
                                onRalbeRenPromotionHintShow = BubbleShowLambda(checkoutListView)
                                onRalbeRenPromotionHintDismiss = BubbleDismissLambda(checkoutListView)
                                setOnCheckRadioClickListener(checkoutListView.onCheckRadioClickListener)
                                bindPayType(i, mWrapperList[i], shoppingCart)
                            }
                        } else {
                            null
                        }
                        if (checkoutRadioView != null) {
                            radioGroup.addView(checkoutRadioView)
                        }
                    }
                    checkoutListView.addView(view)
                }
            }
        }
    }

    companion object {
        //CHECKSTYLE:OFF
        private const val INITIAL_INDEX = 0
        //CHECKSTYLE:ON
    }
}
