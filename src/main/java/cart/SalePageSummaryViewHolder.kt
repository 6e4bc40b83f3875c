/*
 * Renders the cart summary row from a ShoppingCartDataItem: the total, optional discount rows, the
 * product count, the member card name, the subtotal payment and a currency note. Views are found
 * once at construction. The init block sets the currency text, its dialog click handler and the
 * money colour of the payment total. Each bind then sets the visibility of most rows again. The
 * discount rows appear only for negative amounts, while the coupon and loyalty rows depend on
 * flags.
 */
package cart

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorManager
import app.settings.LanguageSettings
import stripe.IdResources
import app.shoppingcart2.StringResourceIds
import com.torlanix.base.config.AppConfig
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter
import java.math.BigDecimal
import shoppingcart.salepage.SalePageSpec

@StabilityInferred(parameters = 0)
class SalePageSummaryViewHolder(itemView: View) :
    DaldeNexBaseAdapter.DaldeNexViewHolder<SalePageSpec>(itemView) {

    val totalPrice: TextView =
        itemView.findViewById(IdResources.sale_item_totalprice)

    val discountSummary: TextView =
        itemView.findViewById(IdResources.discount_summary)

    val cyteroSummary: TextView =
        itemView.findViewById(IdResources.cytero_summary)

    val salePageCount: TextView =
        itemView.findViewById(IdResources.summary_salepage_count)

    val totalPayment: TextView =
        itemView.findViewById(IdResources.summary_totalpayment)

    val memberLevel: TextView =
        itemView.findViewById(IdResources.member_level)

    val memberLevelName: TextView =
        itemView.findViewById(IdResources.member_level_name)

    val memberDiscountSummary: TextView =
        itemView.findViewById(IdResources.member_discount_summary)

    val loyaltyPointSummary: TextView =
        itemView.findViewById(IdResources.loyalty_point_summary)

    val discountLayout: RelativeLayout =
        itemView.findViewById(IdResources.discount_layout)

    val cyteroLayout: RelativeLayout =
        itemView.findViewById(IdResources.cytero_layout)

    val loyaltyPointLayout: RelativeLayout =
        itemView.findViewById(IdResources.loyalty_point_layout)

    val memberDiscountLayout: RelativeLayout =
        itemView.findViewById(IdResources.member_discount_layout)

    val currencyDesc: TextView =
        itemView.findViewById(IdResources.check_salepage_summary_currency_desc)

    companion object {
        // Makes the row visible and writes the amount through markNegated and a minus prefix; all
        // four optional discount rows in bind go through this helper.
        fun showPriceRow(layout: RelativeLayout, tv: TextView, price: BigDecimal) {
            layout.visibility = View.VISIBLE
            val priceFormat = PriceFormatHelper.createPriceFormat(price)
            // markNegated() is called here but not in bind's total and payment formatting, so these
            // rows may format differently from those two.
            priceFormat.markNegated()
            priceFormat.useMinusPrefix = true
            tv.text = priceFormat.toString()
        }
    }

    init {
        // Currency settings are read once per holder, not per bind, so the note and its dialog use
        // the values seen when the holder was created.
        val localeConfig = LanguageSettings(itemView.context)
        currencyDesc.setText(
            itemView.context.getString(
                StringResourceIds.shopping_cart_pay_use_ntd,
                localeConfig.baseCurrency2
            )
        )
        // Type 0 makes the listener show the currency detail dialog using this item view's
        // context.
        currencyDesc.setOnClickListener(
            SaleItemClickListener(
                0,
                itemView,
                localeConfig
            )
        )
        // The money colour is fixed once here, with regular red passed to the theme manager's
        // getMoneyColor.
        totalPayment.setTextColor(
            ThemeColorManager.getInstance().getMoneyColor(
                ContextCompat.getColor(
                    itemView.context,
                    ColorRes2.cms_color_regularRed
                )
            )
        )
    }

    override fun bind(wrapper: SalePageSpec) {
        // Any spec other than ShoppingCartDataItem throws ClassCastException here.
        val item = wrapper as ShoppingCartDataItem
        var priceFormat = PriceFormatHelper.createPriceFormat(item.data.totalPrice)
        priceFormat.useMinusPrefix = true
        totalPrice.text = priceFormat.toString()
        val shoppingCart = item.data
        val memberDiscountRow = memberDiscountLayout
        val memberTierPromotionDiscount = shoppingCart.memberTierPromotionDiscount
        // Only a negative member tier discount shows this row: for example, -30 shows it, while 0
        // or 30 hides it. memberLevelName is written only in this branch.
        if (memberTierPromotionDiscount
                .compareTo(BigDecimal.ZERO) < 0
        ) {
            showPriceRow(memberDiscountRow, memberDiscountSummary, memberTierPromotionDiscount)
            val memberDiscount = itemView.context.getString(
                StringResourceIds.shopping_cart_summary_membership_discount
            )
            memberLevelName.text = memberDiscount
        } else {
            memberDiscountRow.visibility = View.GONE
        }
        val discountRow = discountLayout
        var normalPromotionDiscount: BigDecimal? = shoppingCart.normalPromotionDiscount
        // A null promotion discount is treated as zero, which hides the row.
        if (normalPromotionDiscount == null) normalPromotionDiscount = BigDecimal.ZERO
        if (normalPromotionDiscount.compareTo(BigDecimal.ZERO) < 0) {
            showPriceRow(discountRow, discountSummary, normalPromotionDiscount)
        } else {
            discountRow.visibility = View.GONE
        }
        // The coupon row needs an active code or a non-empty coupon list, plus a selected slave id
        // other than 0. A null flag counts as false and a null list counts as empty.
        if ((shoppingCart.hasActiveCyteroCode == true || (shoppingCart.cyteRoCouponDetailList?.size ?: 0) > 0) && shoppingCart.selectedCyteRoSlaveId != 0L
        ) {
            // A null coupon discount shows as zero instead of hiding the row.
            val cyteRoDiscount: BigDecimal = shoppingCart.cyteRoDiscount ?: BigDecimal.ZERO
            showPriceRow(cyteroLayout, cyteroSummary, cyteRoDiscount)
        } else {
            cyteroLayout.visibility = View.GONE
        }
        val loyaltyPoint = shoppingCart.loyaltyPoint
        // Null loyalty data counts as not using points.
        val isUsingLoyaltyPoint: Boolean =
            if (loyaltyPoint != null) {
                loyaltyPoint.isUsing == true
            } else {
                false
            }
        val loyaltyPointRow = loyaltyPointLayout
        // The row shows when points are in use or points-pay is on. Because && binds tighter than
        // ||, the null check guards only the points-pay test.
        if (isUsingLoyaltyPoint || loyaltyPoint != null && loyaltyPoint.isUsingPointsPay == true) {
            // For example, with isUsing true, a totalPointsPay discount of 20 plus a
            // checkoutDiscountPrice of 5 gives 25. With only isUsingPointsPay true, the checkout
            // price is left out and 20 shows.
            var totalDiscount: BigDecimal =
                if (loyaltyPoint != null && loyaltyPoint.totalPointsPay != null) {
                    loyaltyPoint.totalPointsPay?.totalDiscount ?: BigDecimal.ZERO
                } else {
                    BigDecimal.ZERO
                }
            if (loyaltyPoint != null && isUsingLoyaltyPoint) {
                totalDiscount = totalDiscount.add(
                    if (loyaltyPoint != null) {
                        loyaltyPoint.checkoutDiscountPrice ?: BigDecimal.ZERO
                    } else {
                        BigDecimal.ZERO
                    }
                )
            }
            showPriceRow(loyaltyPointRow, loyaltyPointSummary, totalDiscount)
        } else {
            loyaltyPointRow.visibility = View.GONE
        }
        val pageCount: Int? = shoppingCart.salePageCount
        // Only a count of exactly 0 hides this text, and INVISIBLE keeps its space in the layout.
        if (pageCount == null || pageCount.toInt() != 0) {
            salePageCount.visibility = View.VISIBLE
            salePageCount.text = itemView.context.getString(
                StringResourceIds.shoppingcart_shipping_qty_product,
                pageCount.toString()
            )
        } else {
            salePageCount.visibility = View.INVISIBLE
        }
        val hasCrmShopContract = shoppingCart.hasCrmShopContract()
        // When crmMemberTier is null the card name is null, so the label shows no text.
        if (hasCrmShopContract) {
            memberLevel.visibility = View.VISIBLE
            val memberTier = shoppingCart.crmMemberTier
            memberLevel.text = memberTier?.crmShopMemberCardName
        } else {
            memberLevel.visibility = View.GONE
        }
        priceFormat = PriceFormatHelper.createPriceFormat(shoppingCart.subTotalPayment)
        priceFormat.useMinusPrefix = true
        totalPayment.text = priceFormat.toString()
        val hideCurrencyDesc: Boolean = AppConfig.hideCurrencyDescription.value
        // bind only ever hides the currency note; nothing here makes it visible again.
        if (hideCurrencyDesc) {
            currencyDesc.visibility = View.GONE
        }
    }
}
