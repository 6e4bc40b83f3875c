/*
 * Builds a screen that lists a sale page's payment methods and shipping methods. When the view is
 * attached, it fetches the shop's payment and shipping display settings for the configured shop id
 * and app version. On the main dispatcher it passes them, along with the sale page held in
 * salePage, to a companion function that fills the content layout. That function first builds a
 * payment section from the sale page's pay profile types, then a divider, an optional
 * shipping-coupon hint and a shipping section from its shipping types. Most rows go through one
 * PaymentItemBuilder, while a few special rows are built by hand, and tapping most rows asks the
 * builder to collapse the others. The back icon forwards to the dismiss listener, and detaching
 * clears the binding and cancels the running fetch.
 */
package com.torlanix.product.deliverypayment

import app.util.DimensionUtils
import app.rx.ErrorHandler
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import shipping.ShippingProfileType
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData
import app.binding2.IconProgressBinding
import app.shophome.CouponUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import api.WebApiClient
import app.salepage.shipping.PaymentItemBuilder
import app.salepage.shipping.ShippingTypeHelper
import payment.ui.BankListPaymentView
import payment.ui.EllipsisCheckTask
import payment.ui.ExpandablePaymentView
import payment.ui.PaymentInfoView
import api2.ApiReturnCode
import app.wallet.WalletLauncher
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.payment2.PaymentMethod2 as PaymentMethod
import app.einvoice.listeners.FinishedCarrierClickListener

/**
 * Lists the payment and delivery methods of a sale page, as loaded from the shop's display settings.
 */
internal class DeliveryPaymentView(context: Context) : LinearLayout(context, null, 0) {

    /**
     * The binding work sits in a private companion function that takes the view as an argument and
     * reaches its binding and dismiss listener through it. Within the shown code,
     * onAttachedToWindow is its only caller.
     */
    companion object {
        /**
         * Each section is built only when its display-setting list is non-null and the sale page's
         * matching list is non-empty. With the empty lists supplied for a non-success return code,
         * both sections are still built, just with empty settings passed along. When either
         * settings list is present, salePageWrapper must be non-null because of the !! calls. A
         * null one throws there, and the caller's runCatching hands that to ErrorHandler.
         */
        private fun bindDeliveryPayment(
            deliveryPaymentView: DeliveryPaymentView,
            salePageWrapper: SalePageWrapper?,
            shopShippingTypeDisplaySetting: ShopPayShippingData?,
        ) {
            // A tap on the back icon goes to whatever listener is set at tap time, through
            // setOnDismissListener or the public property. With none set, the tap does nothing.
            deliveryPaymentView.binding?.backIcon?.setOnClickListener {
                deliveryPaymentView.dismissListener?.onDismiss()
            }
            // After onDetachedFromWindow clears binding, contentLayout resolves to null, so no
            // rows are added and the progress call at the end does nothing either.
            deliveryPaymentView.binding?.contentLayout?.let { container ->
                val context = deliveryPaymentView.context
                // One builder serves both sections. Its ShippingTypeHelper is made from the same
                // wrapper, which lets the shipping loop below ask it for display strings by index
                // into this wrapper's shippingTypeList. The builder's rows and the rows added here
                // with container.addView land in the same container, so the on-screen order is the
                // order of the loops.
                val paymentItemBuilder = PaymentItemBuilder(
                    mLinear = container,
                    mContext = context,
                    mStrategy = ShippingTypeHelper(salePageWrapper),
                )
                /**
                 * 付款方式是否為null
                 */
                val checkPaymentList = shopShippingTypeDisplaySetting?.ShopPayTypeDisplaySettingDetailList

                // Inside this block, it is the whole payment display-setting list. If the list is
                // null, as when a successful response carries no Data, the entire payment section
                // is skipped. An empty list still lists every recognised method, only with nothing
                // in the settings passed to the builder.
                checkPaymentList?.let {
                    //showPaymentMethod
                    if (salePageWrapper!!.payProfileTypeDefList.size > 0) {
                        // The title is added once, before any row, whenever the sale page has at
                        // least one pay profile type, even if none of the values maps to a branch
                        // that adds a row.
                        paymentItemBuilder.addSectionTitle(textResId = StringRes2.product_payment_desc_title)
                        // Rows follow the order of payProfileTypeDefList, and a value that appears
                        // twice is handled twice.
                        for (i in salePageWrapper.payProfileTypeDefList.indices) {
                            val payProfileTypeDef: String = salePageWrapper.payProfileTypeDefList[i]
                            // Values that PaymentMethod.from maps to an unlisted method
                            // fall to else and add nothing.
                            when (val paymentMethod = PaymentMethod.from(payProfileTypeDef)) {
                                // Simple branches like this one call addPaymentMethod with a fixed
                                // icon and string, passing the method and the whole settings list
                                // rather than a single setting.
                                PaymentMethod.CashOnDelivery -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_delivery_cashondelivery,
                                        description = context.getString(StringRes2.delivery_cash_on_delivery),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                // The custom offline row is built here, not through the builder.
                                // It cannot expand, its description is cut to one line, and its
                                // promotion never carries a link.
                                PaymentMethod.CustomOfflinePayment -> {
                                    // findLast picks the last matching profile when there are
                                    // several. With no match or a null description, the row shows
                                    // an empty string.
                                    val descriptionText =
                                        salePageWrapper.payProfileTypeList.findLast {
                                            PaymentMethod.CustomOfflinePayment.value ==
                                                    it.payProfileTypeDef
                                        }?.description.orEmpty()
                                    val expandablePaymentView = ExpandablePaymentView(context, null, 0)
                                    expandablePaymentView.setIsExpandable(false)
                                    expandablePaymentView.icon.setImageResource(DrawableResources.ic_custom_offline_payment)
                                    expandablePaymentView.title.text =
                                        expandablePaymentView.context.getString(StringRes2.pay_type_custom_offline)

                                    // The description is forced visible and held to one line, with
                                    // an ellipsis at the end when the text is longer.
                                    expandablePaymentView.descriptionText.visibility = View.VISIBLE
                                    expandablePaymentView.descriptionText.text = descriptionText
                                    expandablePaymentView.descriptionText.ellipsize = TextUtils.TruncateAt.END
                                    expandablePaymentView.descriptionText.maxLines = 1

                                    // The check is posted to the TextView's queue rather than run
                                    // now, so it runs after this method returns and the row has
                                    // been added to the container.
                                    expandablePaymentView.descriptionText.post(
                                        EllipsisCheckTask(
                                            expandablePaymentView.descriptionText,
                                            expandablePaymentView,
                                        )
                                    )

                                    // Because the row was set non-expandable above, its expandable
                                    // area is emptied and hidden.
                                    expandablePaymentView.expandableContent.text = ""
                                    expandablePaymentView.expandableContent.visibility = View.GONE

                                    // The current time is read per row, and only to compare
                                    // against the promotion end time.
                                    val current = System.currentTimeMillis()
                                    val checkingPayment = PaymentItemBuilder.findDisplaySetting(
                                        paymentMethod.value,
                                        it,
                                    )
                                    // The promotion shows only while displayEndDateTime is
                                    // strictly later than now. With an end of 1,700 ms, a current
                                    // time of 1,699 shows it and a time of 1,700 hides it. No
                                    // matching setting also hides it, and no start time is checked
                                    // here.
                                    if (checkingPayment != null &&
                                        checkingPayment.displayEndDateTime.timeLong > current
                                    ) {
                                        checkingPayment.displayText.let { text ->
                                            expandablePaymentView.showPromotion(
                                                colorCode = checkingPayment.colorCode,
                                                displayLinkUrl = null,
                                                displayText = text,
                                            )
                                        }
                                    } else {
                                        expandablePaymentView.hidePromotion()
                                    }
                                    // The tapped view is passed to collapseOthers so the builder
                                    // can tell which row was chosen.
                                    expandablePaymentView.setOnClickListener {
                                        paymentItemBuilder.collapseOthers(
                                            it,
                                        )
                                    }
                                    // Adding the row right away keeps it in its list position
                                    // among the rows the builder adds.
                                    container.addView(expandablePaymentView)
                                }

                                PaymentMethod.CreditCardOnce -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_delivery_creditcard,
                                        description = context.getString(StringRes2.delivery_creditcard),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                PaymentMethod.Family -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_delivery_fami,
                                        description = context.getString(StringRes2.delivery_family),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                PaymentMethod.HiLife -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_delivery_hilife,
                                        description = context.getString(StringRes2.pay_type_hilife),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                PaymentMethod.SevenEleven -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_delivery_711,
                                        description = context.getString(StringRes2.delivery_711),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                PaymentMethod.ATM -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_delivery_atm,
                                        description = context.getString(StringRes2.delivery_atm),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                // A Cathay bank list is added for every pay profile whose type
                                // matches, ignoring case. Two matching profiles give two lists,
                                // and none gives no row at all.
                                PaymentMethod.CathayPay -> {
                                    for (i in salePageWrapper.payProfileTypeList.indices) {
                                        val payProfileType = salePageWrapper.payProfileTypeList[i]
                                        if (PaymentMethod.CathayPay.value.equals(
                                                payProfileType.payProfileTypeDef,
                                                ignoreCase = true,
                                            )
                                        ) {
                                            // The list is named from displayString and limited to
                                            // limitedBanks, each falling back to empty when null,
                                            // and it is always marked as interest-free.
                                            val bankList = BankListPaymentView(paymentItemBuilder.context)
                                            bankList.bindBankList(
                                                BankListWrapper(
                                                    payType = PaymentMethod.CathayPay.value,
                                                    displayName = payProfileType.displayString.orEmpty(),
                                                    bankList = payProfileType.limitedBanks.orEmpty(),
                                                    hasInterest = false,
                                                ),
                                                it,
                                            )
                                            // Inside the listener, it is the tapped bank list
                                            // view, not the settings list.
                                            bankList.setOnClickListener {
                                                paymentItemBuilder.collapseOthers(it)
                                            }
                                            container.addView(bankList)
                                        }
                                    }
                                }

                                PaymentMethod.CreditCardOnceStripe,
                                -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_delivery_creditcard,
                                        description = context.getString(StringRes2.delivery_stripe_pay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                PaymentMethod.CreditCardOnceStripe -> {
                                    // no icon for this payment method
                                    paymentItemBuilder.addPaymentMethod(
                                        description = context.getString(
                                            StringRes2.delivery_stripe_pay,
                                        ),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                PaymentMethod.LinePay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_line,
                                        description = context.getString(StringRes2.delivery_line_pay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                // Each installment entry on the sale page gets its own bank list
                                // row carrying that entry's name, banks and interest flag. An
                                // empty installmentList adds no row for this method.
                                PaymentMethod.CreditCardInstallment -> {
                                    salePageWrapper.installmentList.forEach { installmentItem ->
                                        val bankListPaymentView = BankListPaymentView(
                                            paymentItemBuilder.context,
                                        )
                                        bankListPaymentView.bindBankList(
                                            bankListWrapper = BankListWrapper(
                                                payType = PaymentMethod.CreditCardInstallment.value,
                                                displayName = installmentItem.displayName,
                                                bankList = installmentItem.bankList,
                                                hasInterest = installmentItem.isHasInterest,
                                            ),
                                            pay = it,
                                        )
                                        // Unlike the other hand-built rows, a tap here does not
                                        // call collapseOthers.
                                        bankListPaymentView.setOnClickListener { }
                                        container.addView(bankListPaymentView)
                                    }
                                }

                                PaymentMethod.GlobalPay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_delivery_ewallet,
                                        description = context.getString(StringRes2.delivery_online_payment),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                PaymentMethod.GooglePay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_googlepay,
                                        description = context.getString(StringRes2.pay_type_googlepay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.PXPay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_pxpay,
                                        description = context.getString(StringRes2.pay_type_pxpay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.JKOPay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_jkopay,
                                        description = context.getString(StringRes2.pay_type_jkopay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.ICashPay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_icashpay,
                                        description = context.getString(StringRes2.pay_type_icashpay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.OpenWallet -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_openpointwallet,
                                        description = context.getString(StringRes2.pay_type_openwallet),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.TalsaRo -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_talsaro,
                                        description = context.getString(StringRes2.pay_type_talsaro),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.AliPayHK -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_alipayhk,
                                        description = context.getString(StringRes2.pay_type_alipayhk),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.WeChatPayHK -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_wechatpayhk,
                                        description = context.getString(StringRes2.pay_type_wechatpayhk),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                // The with-profile variant receives the matching pay profile and
                                // display setting already looked up, rather than the whole
                                // settings list. Either may be null when nothing matches Aftee's
                                // value. Atome and RazerPay below follow the same pattern.
                                PaymentMethod.Aftee -> {
                                    paymentItemBuilder.addPaymentMethodWithProfile(
                                        iconResId = DrawableResources.icon_pay_aftee,
                                        description = context.getString(StringRes2.pay_type_aftee),
                                        payProfileType =
                                            PaymentItemBuilder.findPayProfileType(
                                                PaymentMethod.Aftee.value,
                                                salePageWrapper.payProfileTypeList.orEmpty()
                                            ),
                                        displaySetting = PaymentItemBuilder.findDisplaySetting(
                                            paymentMethod.value,
                                            it,
                                        ),
                                    )
                                }

                                PaymentMethod.Atome -> {
                                    paymentItemBuilder.addPaymentMethodWithProfile(
                                        iconResId = DrawableResources.icon_pay_atome,
                                        description = context.getString(StringRes2.pay_type_atome),
                                        payProfileType =
                                            PaymentItemBuilder.findPayProfileType(
                                                PaymentMethod.Atome.value,
                                                salePageWrapper.payProfileTypeList.orEmpty()
                                            ),
                                        displaySetting = PaymentItemBuilder.findDisplaySetting(
                                            paymentMethod.value,
                                            it,
                                        ),
                                    )
                                }

                                PaymentMethod.RazerPay -> {
                                    paymentItemBuilder.addPaymentMethodWithProfile(
                                        iconResId = DrawableResources.icon_pay_type_razer,
                                        description = context.getString(StringRes2.pay_type_razorpay),
                                        payProfileType =
                                            PaymentItemBuilder.findPayProfileType(
                                                PaymentMethod.RazerPay.value,
                                                salePageWrapper.payProfileTypeList.orEmpty()
                                            ),
                                        displaySetting = PaymentItemBuilder.findDisplaySetting(
                                            paymentMethod.value,
                                            it,
                                        ),
                                    )
                                }

                                PaymentMethod.PayMe -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.ic_icon_pay_type_payme,
                                        description = context.getString(StringRes2.pay_type_payme),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.CreditCardOnceStripe -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_delivery_creditcard,
                                        description = context.getString(StringRes2.delivery_stripe_pay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                PaymentMethod.PoyaPay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_poya,
                                        description = context.getString(StringRes2.pay_type_poyapay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.StoreCredit -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_delivery_store_credit,
                                        description = context.getString(StringRes2.delivery_store_credit),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                PaymentMethod.BoCPay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_boc,
                                        description = context.getString(StringRes2.pay_type_bocpay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.UnionPay_EftPay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_unionpay,
                                        description = context.getString(StringRes2.pay_type_union_pay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.PXPayPlus -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_pxpayplus,
                                        description = context.getString(StringRes2.pay_type_pxpayplus),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.PlusPay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_pluspay,
                                        description = context.getString(StringRes2.pay_type_pluspay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it
                                    )
                                }

                                PaymentMethod.FamilyMartOnlinePay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.ic_icon_pay_tpye_fami,
                                        description = context.getString(StringRes2.pay_type_fami_pay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                // Both online-bank variants share one icon and text, but lookups
                                // use paymentMethod.value, so each variant finds its own profile
                                // and display setting.
                                PaymentMethod.OnlineBank,
                                PaymentMethod.OnlineBanking_AsiaPay,
                                -> {
                                    paymentItemBuilder.addPaymentMethodWithProfile(
                                        iconResId = DrawableResources.icon_pay_type_online_bank,
                                        description = context.getString(StringRes2.pay_type_online_bank),
                                        payProfileType =
                                            PaymentItemBuilder.findPayProfileType(
                                                paymentMethod.value,
                                                salePageWrapper.payProfileTypeList.orEmpty()
                                            ),
                                        displaySetting = PaymentItemBuilder.findDisplaySetting(
                                            paymentMethod.value,
                                            it,
                                        ),
                                    )
                                }

                                PaymentMethod.GrabPay -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_grabpay,
                                        description = context.getString(StringRes2.pay_type_grabpay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                // The AsiaPay variant of GrabPay uses the same icon and text as
                                // GrabPay, while the builder still receives the actual variant.
                                PaymentMethod.GrabPay_AsiaPay,
                                -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_grabpay,
                                        description = context.getString(StringRes2.pay_type_grabpay),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                // Boost and its AsiaPay variant share one branch, and the real
                                // variant is passed on as paymentMethod. The TNG pair below works
                                // the same way.
                                PaymentMethod.Boost,
                                PaymentMethod.Boost_AsiaPay,
                                -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_boost,
                                        description = context.getString(StringRes2.pay_type_boost),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                PaymentMethod.TNG,
                                PaymentMethod.TNG_AsiaPay,
                                -> {
                                    paymentItemBuilder.addPaymentMethod(
                                        iconResId = DrawableResources.icon_pay_type_tng,
                                        description = context.getString(StringRes2.pay_type_tng),
                                        paymentMethod = paymentMethod,
                                        allPaymentDisplaySetting = it,
                                    )
                                }

                                // A wallet row appears only when the wallet feature is enabled and
                                // a wallet pay profile with a non-null displayString exists.
                                // Otherwise this method adds nothing.
                                PaymentMethod.Wallet -> {
                                    if (WalletLauncher.WalletLauncherFeature.isEnabled()) {
                                        val payProfile =
                                            PaymentItemBuilder.findPayProfileType(
                                                paymentMethod.value,
                                                salePageWrapper.payProfileTypeList.orEmpty()
                                            )
                                        // The row text comes from the profile, not from a string
                                        // resource. The profile's icon URL, which may be null, is
                                        // passed along with the fixed icon resource.
                                        val walletDisplayName = payProfile?.displayString
                                        if (walletDisplayName != null) {
                                            paymentItemBuilder.addPaymentMethod(
                                                iconResId = DrawableResources.icon_wallet_error,
                                                description = walletDisplayName,
                                                paymentMethod = paymentMethod,
                                                allPaymentDisplaySetting = it,
                                                iconUrl = payProfile?.extraInfo?.iconUrl,
                                            )
                                        }
                                    }
                                }

                                // These three methods share one row style. The declaration text
                                // goes into the expandable area, and a tap collapses the other
                                // rows.
                                PaymentMethod.CreditCardOnce_Razer,
                                PaymentMethod.CreditCardOnce_AsiaPay,
                                PaymentMethod.CreditCardOnce_Cybersource,
                                -> {
                                    // Here the title is always the generic online-payment string,
                                    // whichever of the three methods matched.
                                    val paymentInfoView = PaymentInfoView(context, null, 0)
                                    val payProfileType = PaymentItemBuilder.findPayProfileType(
                                        paymentMethod.value,
                                        salePageWrapper.payProfileTypeList.orEmpty()
                                    )
                                    val title = context.getString(StringRes2.delivery_online_payment)
                                    // The declaration may be null when no profile matches or the
                                    // profile has no declaration. It is shown only in the
                                    // expandable area.
                                    val descriptionText = payProfileType?.declaration
                                    val checkingPayment = PaymentItemBuilder.findDisplaySetting(
                                        paymentMethod.value,
                                        it,
                                    )

                                    // The icon and the short description are both hidden, so the
                                    // collapsed row shows only the title and any promotion.
                                    paymentInfoView.icon.visibility = View.GONE
                                    paymentInfoView.title.text = title
                                    paymentInfoView.descriptionText.visibility = View.GONE
                                    paymentInfoView.expandableContent.text = descriptionText

                                    val current = System.currentTimeMillis()
                                    // The end-time rule is the same as for the custom offline row,
                                    // but here the promotion also carries the setting's linkUrl.
                                    if (checkingPayment != null &&
                                        checkingPayment.displayEndDateTime.timeLong > current
                                    ) {
                                        checkingPayment.displayText.let { text ->
                                            paymentInfoView.showPromotion(
                                                colorCode = checkingPayment.colorCode,
                                                displayLinkUrl = checkingPayment.linkUrl,
                                                displayText = text,
                                            )
                                        }
                                    } else {
                                        paymentInfoView.hidePromotion()
                                    }
                                    paymentInfoView.setIsExpandable(true)
                                    paymentInfoView.setOnClickListener {
                                        paymentItemBuilder.collapseOthers(it)
                                    }

                                    container.addView(paymentInfoView)
                                }

                                else -> Unit
                            }
                        }
                    }
                }

                // Inside this block, it is the shipping display-setting list, used below to find
                // per-type detail text. A null list skips the divider, the hint and every shipping
                // row.
                val shipping = shopShippingTypeDisplaySetting?.ShopShippingTypeDisplaySettingDetailList
                shipping?.let {
                    //showShippingMethod
                    if (salePageWrapper!!.shippingTypeList.size > 0) {
                        //divideLine
                        val divideLine = ImageView(context)
                        // A 16 dp inset on both sides keeps the divider off the screen edges. Its
                        // height wraps the line drawable set as its background.
                        val margin = DimensionUtils.dpToPx(context, 16f)
                        val params =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                        params.leftMargin = margin
                        params.rightMargin = margin
                        divideLine.layoutParams = params
                        divideLine.setBackgroundResource(DrawableResources.line_listview_common)
                        container.addView(divideLine)
                        // The shipping title comes after the divider and before the coupon hint
                        // and shipping rows.
                        paymentItemBuilder.addSectionTitle(textResId = StringRes2.product_deliver_desc_title)

                        // This finds the first e-coupon that has at least one rule with a shipping
                        // discount type. Only whether such a coupon exists matters below.
                        val shippingCoupon =
                            salePageWrapper.salePageInfo
                                ?.data
                                ?.geteCoupons()
                                ?.firstOrNull {
                                    // Here the inner it is one rule entry. A null CyteRoList
                                    // compares as not equal to true, so that coupon does not
                                    // count.
                                    it.CyteRoList?.any {
                                        CouponUtils.isShippingCouponType(
                                            it.DiscountTypeDef,
                                        )
                                    } == true
                                }
                        // The hint is skipped for virtual products even when a shipping coupon
                        // exists.
                        shippingCoupon?.let { _ ->
                            if (salePageWrapper.productType != ProductTypeDef.Virtual) {
                                // The layout is inflated without attaching to the container and
                                // added explicitly below. When the builder's inflater is null, no
                                // hint is shown.
                                val hintView: View? = paymentItemBuilder.inflater?.inflate(
                                    LayoutIds.product_deliverypayment_shipping_coupon_hint,
                                    container,
                                    false,
                                )
                                if (hintView != null) {
                                    val hintMessage: TextView = hintView.findViewById(
                                        IdResources.product_display_message,
                                    )
                                    val hintLayout: ConstraintLayout = hintView.findViewById(
                                        IdResources.product_display_layout,
                                    )

                                    hintMessage.text =
                                        context.getString(
                                            StringRes2.product_delivery_payment_shipping_coupon_hint,
                                        )
                                    hintLayout.visibility = View.VISIBLE
                                    // A tap builds a new FinishedCarrierClickListener around the
                                    // builder on every click and forwards the tapped view to it.
                                    hintLayout.setOnClickListener {
                                        FinishedCarrierClickListener(paymentItemBuilder, 1).onClick(it)
                                    }

                                    container.addView(hintView)
                                }
                            }
                        }

                        // Shipping rows follow the order of shippingTypeList, and i is the same
                        // index passed to getShippingDisplayString.
                        for (i in salePageWrapper.shippingTypeList.indices) {
                            val currentShippingProfileTypeDef =
                                salePageWrapper.shippingTypeList[i].ShippingProfileTypeDef
                            val shopShippingTypeId = salePageWrapper.shippingTypeList[i].Id
                            // This is the first shipping display-setting detail whose
                            // ShopShippingTypeId equals this type's Id, or null when none matches.
                            val checkingDetailDisplayText =
                                it.firstOrNull { detail -> shopShippingTypeId == detail.ShopShippingTypeId }
                            when (val shippingProfileType =
                                ShippingProfileType.from(currentShippingProfileTypeDef)) {
                                ShippingProfileType.Home -> {
                                    // A home-delivery type billed by weight uses the id-based row
                                    // with isOverSea false and gets no display-setting detail. Any
                                    // other fee type uses the detail row like the else branch.
                                    if (FeeTypeDef.from(salePageWrapper.shippingTypeList[i].FeeTypeDef)
                                        == FeeTypeDef.WeightBilling
                                    ) {
                                        paymentItemBuilder.addShippingItemWithId(
                                            shippingString = paymentItemBuilder.shippingTypeHelper
                                                .getShippingDisplayString(i),
                                            iconResId = shippingProfileType.deliveryIconId,
                                            shopShippingTypeId = shopShippingTypeId,
                                            isOverSea = false,
                                        )
                                    } else {
                                        paymentItemBuilder.addShippingItem(
                                            shippingString = paymentItemBuilder.shippingTypeHelper
                                                .getShippingDisplayString(i),
                                            iconResId = shippingProfileType.deliveryIconId,
                                            shopShippingTypeDisplaySettingDetail = checkingDetailDisplayText,
                                        )
                                    }
                                }

                                // Oversea types always use the id-based row with isOverSea true,
                                // whatever their fee type.
                                ShippingProfileType.Oversea -> {
                                    paymentItemBuilder.addShippingItemWithId(
                                        shippingString = paymentItemBuilder.shippingTypeHelper
                                            .getShippingDisplayString(i),
                                        iconResId = shippingProfileType.deliveryIconId,
                                        shopShippingTypeId = shopShippingTypeId,
                                        isOverSea = true,
                                    )
                                }

                                // Types that ShippingProfileType.from reports as Unknown add no
                                // row.
                                ShippingProfileType.Unknown -> {
                                    /* do nothing */
                                }

                                else -> {
                                    // Every other known type gets a standard row with the icon its
                                    // ShippingProfileType provides and the matched detail, which
                                    // may be null.
                                    paymentItemBuilder.addShippingItem(
                                        shippingString = paymentItemBuilder.shippingTypeHelper
                                            .getShippingDisplayString(i),
                                        iconResId = shippingProfileType.deliveryIconId,
                                        shopShippingTypeDisplaySettingDetail = checkingDetailDisplayText,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The progress indicator is hidden only when building finishes without throwing. An
            // exception escapes before this line.
            deliveryPaymentView.binding?.loadingProgress?.visibility = View.GONE
        }
    }

    /**
     * The sale page is read inside the coroutine after the fetch returns, so it must be set by
     * then. Setting it later has no effect until the next attach.
     */
    var salePage: SalePageWrapper? = null
    /**
     * Called when the back icon is tapped. setOnDismissListener assigns this same property.
     */
    var dismissListener: OnDismissListener? = null
    /**
     * Holds the inflated layout between inflation and detach. Once it is null, both binding and
     * row building become no-ops.
     */
    private var binding: IconProgressBinding? = null

    init {
        // The layout is inflated without attaching and then added by hand, so the root is added
        // exactly once.
        binding = IconProgressBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding?.root)
    }

    /**
     * The parent job of every coroutine this view launches, so that detaching can cancel them
     * together.
     */
    private val job = Job()
    /**
     * Work runs on the main dispatcher, because the binding code that follows the fetch changes
     * views.
     */
    private val scope = CoroutineScope(job + Dispatchers.Main)

    /**
     * Each attach starts a new fetch and bind, so attaching again repeats the request.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope.launch {
            // runCatching wraps the request and the binding, so a failure in either is reported to
            // ErrorHandler instead of escaping the coroutine.
            runCatching {
                val wrapper = WebApiClient
                    .getShopPayShippingTypeDisplaySettingList(
                        ConfigManager.getShopId(), ConfigManager.appVersion
                    )
                // Only API0001 uses the returned Data. Any other code binds two empty lists, so
                // methods and shipping types from the sale page are still listed, without
                // promotions or detail text.
                when (ApiReturnCode.from(wrapper.ReturnCode)) {
                    ApiReturnCode.API0001 -> bindDeliveryPayment(
                        this@DeliveryPaymentView,
                        salePage,
                        wrapper.Data
                    )
                    else -> bindDeliveryPayment(
                        this@DeliveryPaymentView,
                        salePage,
                        ShopPayShippingData(emptyList(), emptyList())
                    )
                }
            }.onFailure(ErrorHandler::handleError)
        }
    }

    /**
     * Clearing binding here makes any binding that finishes later add no rows.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
        // cancelChildren stops the running fetch but, unlike cancel, leaves the job active, so a
        // later attach can still launch in the same scope.
        job.cancelChildren()
    }

    /**
     * Assigns the same property that the back icon's click handler reads.
     */
    fun setOnDismissListener(listener: OnDismissListener) {
        dismissListener = listener
    }

    /**
     * Implemented by whoever shows this view, and called when the back icon is tapped.
     */
    interface OnDismissListener {
        fun onDismiss()
    }
}
