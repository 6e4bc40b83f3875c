/*
 * Shows the checkout price summary: shipping fee rows split by temperature, the shipping promotion
 * and coupon discounts, a designated promotion discount, the item count and the total payment.
 * setup is the entry point. It first hides every shipping row. It then fills rows from the
 * selected shipping group in ShoppingCartData, using setRefrigeratorFee, setFreezerFee and
 * getDisplayFee for each selected delivery type, and finally calls the two discount helpers. Views
 * come from the layout inflated in init and are reached through the m-prefixed getters. Totals,
 * quantity, currency and designated-promotion rows are set on every call, while the shipping
 * discount rows change only when a shipping group is selected.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import app.dialogs.AlertDialogHelper
import app.image.lazyFindView
import app.price.FormattedPrice
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorManager
import app.settings.LanguageSettings
import app.shoppingcart.checkout.ShippingFeeFormatter
import stripe.IdResources
import app.shoppingcart2.LayoutRes2
import app.shoppingcart2.StringResourceIds

import shipping.ShippingProfileType

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef

import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class SummaryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) :
    RelativeLayout(context, attrs, 0) {

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this
     * RelativeLayout; the lazyFindView delegates below look their ids up under this view.
     */
    init {
        LayoutInflater.from(getContext()).inflate(LayoutRes2.shipping_delivery_summary, this, true)
    }

    /**
     * Each shipping row (normal, refrigerator, freezer) has a root, a fee text and a buy-more hint
     * text, and setup hides all three for every row before deciding which to show.
     */
    private val normalRoot by lazyFindView<View>(
        IdResources.shipping_summary_shipping_normal_root,
        this,
    )
    private val normalShippingTitle by lazyFindView<TextView>(IdResources.shipping_delivery_summary_shipping_fee_title, this)
    private val normalFee by lazyFindView<TextView>(IdResources.shipping_delivery_summary_shipping_fee_normal, this)
    private val normalFeeBuyMore by lazyFindView<TextView>(IdResources.shipping_delivery_summary_shipping_fee_normal_buy_more, this)

    private val refrigeratorRoot by lazyFindView<View>(
        IdResources.shipping_summary_shipping_refrigerator_root,
        this,
    )
    private val refrigeratorFee by lazyFindView<TextView>(IdResources.shipping_delivery_summary_shipping_fee_refrigerator, this)
    private val refrigeratorBuyMore by lazyFindView<TextView>(
        IdResources.shipping_delivery_summary_shipping_fee_refrigerator_buy_more,
        this,
    )

    private val freezerRoot by lazyFindView<View>(IdResources.shipping_summary_shipping_freezer_root, this)
    private val freezerFee by lazyFindView<TextView>(IdResources.shipping_delivery_summary_shipping_fee_freezer, this)
    private val freezerBuyMore by lazyFindView<TextView>(IdResources.shipping_delivery_summary_shipping_fee_freezer_buy_more, this)

    private val discountRoot by lazyFindView<View>(IdResources.shipping_delivery_summary_discount_root, this)
    private val discount by lazyFindView<TextView>(IdResources.shipping_delivery_summary_discount, this)
    private val couponDiscountRoot by lazyFindView<View>(IdResources.shipping_delivery_summary_coupon_discount_root, this)
    private val couponDiscount by lazyFindView<TextView>(IdResources.shipping_delivery_summary_coupon_discount, this)
    private val designatePromotionDiscountRoot by lazyFindView<View>(IdResources.shipping_delivery_summary_designate_payment_discount_root, this)
    private val designatePromotionDiscount by lazyFindView<TextView>(IdResources.shipping_delivery_summary_designate_payment_discount, this)

    private val totalQty by lazyFindView<TextView>(IdResources.shipping_summary_total_qty, this)
    private val totalPayment by lazyFindView<TextView>(IdResources.shipping_delivery_summary_totalprice, this)
    private val totalPaymentWithShippingFee by lazyFindView<TextView>(IdResources.shipping_summary_shipping_totalpayment, this)

    private val currencyDesc by lazyFindView<TextView>(IdResources.shipping_summary_currency_desc, this)

    /**
     * Builds a new LanguageSettings from the context on every read; only its base currency is
     * used, in the currency note and in its detail dialog.
     */
    private val mLocaleConfig: LanguageSettings
        get() = LanguageSettings(context)

    /**
     * Sums the shipping coupon discount of the selected delivery types and shows it as a negative
     * amount, hiding the row when the sum is zero. Example: selected types with discount 30 (slave
     * id 5) and 20 (slave id null), plus a selected type with slave id 0 and discount 50, give 30
     * + 20 = 50, shown with a minus prefix.
     */
    private fun setShippingCouponDiscountView(displayShippingType: DisplayShippingType) {
        var mCouponDiscountTotal = BigDecimal.ZERO
        for (deliveryType in displayShippingType.deliveryTypeList) {
            // A slave id of exactly 0 excludes the type from the sum; a null id still counts, and
            // a null discount adds zero.
            if (deliveryType.shippingCouponSlaveId == null || deliveryType.shippingCouponSlaveId != 0L) {
                if (deliveryType.isSelected) {
                    mCouponDiscountTotal =
                        mCouponDiscountTotal.add(deliveryType.shippingCouponDiscount ?: BigDecimal.ZERO)
                }
            }
        }
        // Compared with compareTo, so a zero with any scale (0.00) counts as zero and hides the
        // row.
        if (mCouponDiscountTotal.compareTo(BigDecimal.ZERO) != 0) {
            mCouponDiscountRoot.visibility = VISIBLE
            val price: FormattedPrice =
                PriceFormatHelper.createPriceFormat(mCouponDiscountTotal)
            price.useMinusPrefix = true
            mCouponDiscount.text = price.toString()
        } else {
            mCouponDiscountRoot.visibility = GONE
        }
    }

    /**
     * Shows the group's shipping promotion discount only when it is negative and the group's total
     * fee is positive, with null values counting as zero. Example: a discount of -60 with a total
     * fee of 100 shows the row, but the same discount with a total fee of 0 hides it.
     */
    private fun setShippingDiscount(displayShippingType: DisplayShippingType) {
        val promotionDiscount = displayShippingType.totalPromotionDiscount ?: BigDecimal.ZERO
        val totalFee = displayShippingType.totalFee ?: BigDecimal.ZERO
        if (promotionDiscount.compareTo(BigDecimal.ZERO) < 0 &&
            totalFee.compareTo(BigDecimal.ZERO) > 0
        ) {
            mDiscountRoot.visibility = VISIBLE
            val price: FormattedPrice = PriceFormatHelper.createPriceFormat(promotionDiscount)
            price.useMinusPrefix = true
            mDiscount.text = price.toString()
        } else {
            mDiscountRoot.visibility = GONE
        }
    }

    /**
     * Shows the freezer root and fee, using the amount chosen by getDisplayFee. When the delivery
     * type has a non-empty hint, the hint is shown after passing through normalizePriceText; a
     * null or empty hint hides it. This method never hides the root, so setup resets it before the
     * loop.
     */
    @VisibleForTesting
    fun setFreezerFee(deliveryType: DeliveryType) {
        mFreezerRoot.visibility = VISIBLE
        mFreezerFee.visibility = VISIBLE
        mFreezerFee.text = ShippingFeeFormatter.formatShippingFee(
            context,
            getDisplayFee(deliveryType),
        )

        val hint = deliveryType.hint
        if (hint.isNullOrEmpty()) {
            mFreezerBuyMore.visibility = GONE
        } else {
            mFreezerBuyMore.text = PriceFormatHelper.normalizePriceText(hint)
            mFreezerBuyMore.visibility = VISIBLE
        }
    }

    /**
     * Same steps as setFreezerFee, applied to the refrigerator row.
     */
    @VisibleForTesting
    fun setRefrigeratorFee(deliveryType: DeliveryType) {
        mRefrigeratorRoot.visibility = VISIBLE
        mRefrigeratorFee.visibility = VISIBLE
        mRefrigeratorFee.text = ShippingFeeFormatter.formatShippingFee(
            context,
            getDisplayFee(deliveryType),
        )

        val hint = deliveryType.hint
        if (hint.isNullOrEmpty()) {
            mRefrigeratorBuyMore.visibility = GONE
        } else {
            mRefrigeratorBuyMore.text = PriceFormatHelper.normalizePriceText(hint)
            mRefrigeratorBuyMore.visibility = VISIBLE
        }
    }

    /**
     * Renders the whole summary from shoppingCartData. Shipping rows are reset to GONE first
     * because the branches below only ever make the roots visible; without the reset, a row shown
     * by an earlier call would stay on screen.
     */
    fun setup(shoppingCartData: ShoppingCartData) {
        mNormalRoot.visibility = GONE
        mNormalFee.visibility = GONE
        mNormalFeeBuyMore.visibility = GONE

        mRefrigeratorRoot.visibility = GONE
        mRefrigeratorFee.visibility = GONE
        mRefrigeratorBuyMore.visibility = GONE

        mFreezerRoot.visibility = GONE
        mFreezerFee.visibility = GONE
        mFreezerBuyMore.visibility = GONE

        // A null subtotal is shown as zero; like the other amounts, it is formatted with
        // useMinusPrefix set.
        val subTotalPayment = shoppingCartData.subTotalPaymentDisplay ?: BigDecimal.ZERO

        val price: FormattedPrice = PriceFormatHelper.createPriceFormat(subTotalPayment)
        price.useMinusPrefix = true
        mTotalPayment.text = price.toString()

        // With no selected shipping group, no shipping row is shown and both shipping discount
        // rows keep whatever visibility they had before.
        shoppingCartData.selectedCheckoutShippingTypeGroup?.let { displayShippingType ->
            val listOfDeliveryType: List<DeliveryType> =
                displayShippingType.deliveryTypeList ?: listOf()
            val shippingProfileType: String? =
                shoppingCartData.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
            // Retail store delivery and retail store pickup both take the single-fee path below;
            // every other profile type takes the per-temperature path.
            val isHomeOfficeEnabled =
                (
                    ShippingProfileType.from(shippingProfileType) == ShippingProfileType.RetailStoreDelivery ||
                        ShippingProfileType.from(shippingProfileType) == ShippingProfileType.RetailStorePickup
                    )

            // The group's total fee, with null as zero, is used only on the retail store path; the
            // per-temperature path uses each type's own amount through getDisplayFee.
            val allNormalTotalFee = displayShippingType.totalFee ?: BigDecimal.ZERO

            // Unselected delivery types are skipped here, but they still count in the
            // frozen-or-refrigerated check of the Normal branch.
            for (deliveryType in listOfDeliveryType) {
                if (deliveryType.isSelected) {
                    // On this path, the normal row carries the group total under the generic
                    // shipping fee title, with the hint taken from the first selected type.
                    if (isHomeOfficeEnabled) {
                        mNormalRoot.visibility = VISIBLE
                        mNormalFee.visibility = VISIBLE
                        mNormalShippingTitle.setText(StringResourceIds.shoppingcart_summary_shipping_fee_wording)
                        mNormalFee.text =
                            ShippingFeeFormatter.formatShippingFee(context, allNormalTotalFee)
                        val hint = deliveryType.hint
                        if (!hint.isNullOrEmpty()) {
                            mNormalFeeBuyMore.text = PriceFormatHelper.normalizePriceText(hint)
                            mNormalFeeBuyMore.visibility = VISIBLE
                        } else {
                            mNormalFeeBuyMore.visibility = GONE
                        }
                        // Retail store shipping shows a single total fee, so only the first selected type is used
                        break
                    } else {
                        // Each selected temperature type fills its own row; a temperature that
                        // matches none of the three cases leaves the rows as reset.
                        when (TemperatureTypeDef.from(deliveryType.temperatureTypeDef)) {
                            TemperatureTypeDef.Refrigerator -> {
                                setRefrigeratorFee(deliveryType)
                            }

                            TemperatureTypeDef.Freezer -> {
                                setFreezerFee(deliveryType)
                            }

                            TemperatureTypeDef.Normal -> {
                                // Checks the whole list, selected or not. Example: a selected
                                // Normal type alongside an unselected Freezer type still gives
                                // true, so the title becomes the normal shipping fee wording
                                // rather than the generic shipping fee wording.
                                val hasFrozenOrRefrigeratedItem =
                                    listOfDeliveryType.any {
                                        TemperatureTypeDef.from(it.temperatureTypeDef) == TemperatureTypeDef.Refrigerator ||
                                            TemperatureTypeDef.from(it.temperatureTypeDef) == TemperatureTypeDef.Freezer
                                    }
                                mNormalRoot.visibility = VISIBLE
                                mNormalFee.visibility = VISIBLE
                                if (!hasFrozenOrRefrigeratedItem) {
                                    mNormalShippingTitle.setText(StringResourceIds.shoppingcart_summary_shipping_fee_wording)
                                } else {
                                    mNormalShippingTitle.setText(StringResourceIds.shoppingcart_normal_shipping_fee)
                                }
                                mNormalFee.text =
                                    ShippingFeeFormatter.formatShippingFee(
                                        context,
                                        getDisplayFee(deliveryType),
                                    )
                                val hint = deliveryType.hint
                                if (hint.isNullOrEmpty()) {
                                    mNormalFeeBuyMore.visibility = GONE
                                } else {
                                    mNormalFeeBuyMore.text = PriceFormatHelper.normalizePriceText(hint)
                                    mNormalFeeBuyMore.visibility = VISIBLE
                                }
                            }

                            else -> {
                                /* ignored */
                            }
                        }
                    }
                }
            }

            // Both discount helpers read the same selected group and run after the fee rows are
            // filled.
            setShippingDiscount(displayShippingType)
            setShippingCouponDiscountView(displayShippingType)
        }

        // A null designated promotion discount is replaced by zero, so a nonzero promotion id
        // shows a formatted zero rather than hiding the row.
        val selectedRalbeRenPromotionId = shoppingCartData.selectedRalbeRenPromotionId
        var ralbeRenPromotionDiscount = shoppingCartData.ralbeRenPromotionDiscount

        if (ralbeRenPromotionDiscount == null) {
            ralbeRenPromotionDiscount = BigDecimal.ZERO
        }

        // The row's visibility depends only on the promotion id being other than 0, not on the
        // discount amount.
        if (selectedRalbeRenPromotionId != 0L) {
            mDesignatePromotionDiscountRoot.visibility = VISIBLE
            val priceFormat: FormattedPrice =
                PriceFormatHelper.createPriceFormat(ralbeRenPromotionDiscount)
            priceFormat.useMinusPrefix = true
            mDesignatePromotionDiscount.text = priceFormat.toString()
        } else {
            mDesignatePromotionDiscountRoot.visibility = GONE
        }

        // Total quantity
        if (shoppingCartData.salePageCount == 0) {
            // INVISIBLE rather than GONE keeps the quantity's space in the layout when the count
            // is 0.
            mTotalQty.visibility = INVISIBLE
        } else {
            mTotalQty.visibility = VISIBLE
            mTotalQty.text = context.getString(
                StringResourceIds.shoppingcart_shipping_qty_product,
                shoppingCartData.salePageCount.toString(),
            )
        }

        // Total payment
        val priceFormatTotalPayment: FormattedPrice =
            PriceFormatHelper.createPriceFormat(shoppingCartData.totalPayment)
        priceFormatTotalPayment.useMinusPrefix = true
        mTotalPaymentWithShippingFee.text = priceFormatTotalPayment.toString()
        // The grand total is drawn in the theme's money color, with the regular red color resource
        // passed to getMoneyColor.
        mTotalPaymentWithShippingFee.setTextColor(
            ThemeColorManager.getInstance().getMoneyColor(ContextCompat.getColor(context, ColorRes2.cms_color_regularRed)),
        )

        // When AppConfig hides the currency description, the note is hidden. Otherwise, the note
        // names the base currency, and tapping it opens the detail dialog through showNtdDetail.
        if (AppConfig.hideCurrencyDescription.value) {
            mCurrencyDesc.visibility = GONE
        } else {
            mCurrencyDesc.visibility = VISIBLE
            mCurrencyDesc.text = context.getString(
                StringResourceIds.shopping_cart_pay_use_ntd,
                mLocaleConfig.baseCurrency,
            )
            mCurrencyDesc.setOnClickListener { v ->
                showNtdDetail(this@SummaryLayout, v)
            }
        }
    }

    /**
     * Plain forwarding getters over the lazily found views; the rest of the class uses these
     * m-prefixed names.
     */
    private val mNormalRoot: View
        get() = normalRoot
    private val mNormalShippingTitle: TextView
        get() = normalShippingTitle
    private val mNormalFee: TextView
        get() = normalFee
    private val mNormalFeeBuyMore: TextView
        get() = normalFeeBuyMore
    private val mRefrigeratorRoot: View
        get() = refrigeratorRoot
    private val mRefrigeratorFee: TextView
        get() = refrigeratorFee
    private val mRefrigeratorBuyMore: TextView
        get() = refrigeratorBuyMore
    private val mFreezerRoot: View
        get() = freezerRoot
    private val mFreezerFee: TextView
        get() = freezerFee
    private val mFreezerBuyMore: TextView
        get() = freezerBuyMore
    private val mDiscountRoot: View
        get() = discountRoot
    private val mDiscount: TextView
        get() = discount
    private val mCouponDiscountRoot: View
        get() = couponDiscountRoot
    private val mCouponDiscount: TextView
        get() = couponDiscount
    private val mDesignatePromotionDiscount: TextView
        get() = designatePromotionDiscount
    private val mDesignatePromotionDiscountRoot: View
        get() = designatePromotionDiscountRoot
    private val mTotalQty: TextView
        get() = totalQty
    private val mTotalPayment: TextView
        get() = totalPayment
    private val mTotalPaymentWithShippingFee: TextView
        get() = totalPaymentWithShippingFee
    private val mCurrencyDesc: TextView
        get() = currencyDesc

    companion object {

        /**
         * Chooses which fee to display for one delivery type. Without a shipping coupon discount,
         * the total fee is shown for a Free fee type, for an OverPrice type that has reached the
         * free threshold, or when the total fee is zero; every other case shows the base fee.
         * Example: coupon discount 0, OverPrice, reached, total fee 0 and fee 80 give 0; with a
         * coupon discount of 10, the same type gives 80.
         */
        @JvmStatic
        @VisibleForTesting
        fun getDisplayFee(deliveryType: DeliveryType): BigDecimal {
            val feeType = FeeTypeDef.from(deliveryType.feeTypeDef)
            val isReachFreeFee = deliveryType.isReachFreeFee
            // Compared as a float, so zero at any scale counts as zero; any nonzero coupon
            // discount skips straight to the base fee.
            if (deliveryType.shippingCouponDiscount.toFloat() == 0f) {
                if (feeType === FeeTypeDef.Free) {
                    return deliveryType.totalFee!!
                } else if (feeType === FeeTypeDef.OverPrice) {
                    // Null-asserted: an OverPrice type without a coupon discount must carry
                    // isReachFreeFee and, once the threshold is reached, totalFee; otherwise this
                    // throws NullPointerException.
                    if (isReachFreeFee!!) {
                        return deliveryType.totalFee!!
                    }
                }
                if (deliveryType.totalFee?.toFloat() == 0f) {
                    return deliveryType.totalFee!!
                }
            }
            // The fallback requires fee to be non-null, or it throws NullPointerException.
            return deliveryType.fee!!
        }

        /**
         * Opens a message dialog explaining the base currency, using the tapped view's context and
         * the layout's language settings; the third argument is passed as null.
         */
        fun showNtdDetail(summaryLayout: SummaryLayout, view: View) {
            AlertDialogHelper.showMessageDialog(
                view.context,
                view.context.getString(
                    StringResourceIds.shopping_cart_pay_use_ntd_detail,
                    summaryLayout.mLocaleConfig.baseCurrency,
                ),
                null,
            )
        }
    }
}
