/*
 * Fills one delivery-option row from a DeliveryOption wrapper and styles it by selection state.
 * When selected, the name is bold and the fee and discount hint use the theme money color; when
 * not, the name is plain and they are black. bind works inside a with block on the wrapped
 * deliveryType and calls buildPickupToCvsHint when a pickup date can be booked. That helper reads
 * itemView.isSelected, so bind must set the selection state before calling it. Row clicks go
 * through a DeliveryOptionClickListener built from index 0, this holder and the same wrapper.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.content.res.Resources
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.shoppingcart.checkout.ShippingFeeFormatter
import app.resource.ids.ColorRes2
import app.price.PriceFormatHelper
import app.salepage3.ElevationHelper
import app.salepage3.ThemeColorManager
import app.salepage3.DimenUtils
import stripe.IdResources
import app.shoppingcart2.StringResourceIds
import app.text.TagSpan
import text.styled.BoldText
import text.styled.PlainText

import deliveryoption.DeliveryOption
import deliveryoption.DeliveryOptionBaseViewHolder
import deliveryoption.DeliveryOptionClickListener

class DeliveryOtherOptionViewHolder(
    itemView: View,
    val optionListener: ShoppingCartDeliveryOtherOptionAdapter.ShoppingCartDeliveryOtherOptionListener,
) : DeliveryOptionBaseViewHolder(itemView) {

    val radioButton: RadioButton = itemView.findViewById(IdResources.other_option_radiobtn)
    val displayNameText: TextView = itemView.findViewById(IdResources.other_option_displayname)
    val descriptionText: TextView = itemView.findViewById(IdResources.other_option_description)
    val feeText: TextView = itemView.findViewById(IdResources.other_option_fee)
    val discountHintText: TextView = itemView.findViewById(IdResources.other_option_discount_hint)
    val separatorLine: View = itemView.findViewById(IdResources.other_option_seperate_line)

    init {
        // Replaces the inflated view's layout params, so the row always fills the parent's width
        // and wraps its content height.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bind(deliveryOtherOptionWrapper: DeliveryOption) {
        with(deliveryOtherOptionWrapper.deliveryType) {
            // item ul 的 selected attribute 控制整個自己的顯示狀態
            itemView.isSelected = this.isSelected // for selected/unselected state

            radioButton.isChecked = deliveryOtherOptionWrapper.deliveryType.isSelected

            // 控制分隔線
            with(separatorLine) {
                // INVISIBLE keeps the line's space, unlike GONE. The line is hidden only for a
                // count of exactly 2 or 3, and every other count, including 0 or 1, shows it.
                if (deliveryOtherOptionWrapper.count == 2 || deliveryOtherOptionWrapper.count == 3) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                }
            }

            // Applied on every bind, so a recycled row always gets the low elevation again.
            ElevationHelper.applyLowElevation(itemView)

            // 顯示配送方式名稱
            val typeName: String = this.typeName
            if (itemView.isSelected) {
                displayNameText.text = BoldText(PlainText(typeName)).build()
            } else {
                displayNameText.text = typeName
            }

            // 顯示配送費用
            val context = itemView.context
            // A null totalFee is formatted as zero, so the fee text is never left empty.
            val formattedFee = ShippingFeeFormatter.formatShippingFee(context, totalFee ?: java.math.BigDecimal.ZERO)
            feeText.text = formattedFee

            // 顯示折扣提示
            val shippingCouponSlaveId = this.shippingCouponSlaveId
            // The hint shows for a null coupon id or any nonzero id and is hidden only when the id
            // is exactly 0L.
            if (shippingCouponSlaveId == null || shippingCouponSlaveId != 0L) {
                discountHintText.visibility = View.VISIBLE
            } else {
                // 沒有可使用的配送優惠
                discountHintText.visibility = View.GONE
            }

            // 根據選取狀態變更顏色
            val color = if (itemView.isSelected) {
                // The resolved regularRed color is passed in, and the theme manager returns the
                // color that is actually used.
                ThemeColorManager.getInstance().getMoneyColor(
                    ContextCompat.getColor(itemView.context, ColorRes2.cms_color_regularRed)
                )
            } else {
                ContextCompat.getColor(itemView.context, ColorRes2.cms_color_black)
            }

            // The fee and the discount hint always share one color, so both switch together when
            // the selection changes.
            feeText.setTextColor(color)
            discountHintText.setTextColor(color)

            // 設置描述文字
            var descriptionSequence: CharSequence? = PriceFormatHelper.normalizePriceText(this.description)
            // The description gains a tagged prefix only when booking a pickup date is allowed;
            // otherwise the normalized description is shown unchanged.
            if (canBookingPickupDate) {
                descriptionSequence = buildPickupToCvsHint(itemView, descriptionSequence)
            }
            descriptionText.text = descriptionSequence
            // Reattached on each bind because holders are recycled, so the listener must carry the
            // current wrapper and not one from an earlier bind.
            itemView.setOnClickListener(DeliveryOptionClickListener(0, this@DeliveryOtherOptionViewHolder, deliveryOtherOptionWrapper))
        }
    }

    /**
     * Builds the pickup hint string followed by the given description and tags only the prefix
     * with a TagSpan. The tag's two colors depend on selection: black_20 and regularYellow when
     * selected, black_735 and black_94 when not. The three sizes are converted from 10, 5 and 2 dp
     * with the display metrics. For example, a 6-character prefix gets a span over 0 to 6, and
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the tag.
     */
    private fun buildPickupToCvsHint(itemView: View, deliverName: CharSequence?): CharSequence? {
        val normalColor: Int
        val resources: Resources = itemView.context.resources
        val backgroundColor = if (itemView.isSelected) {
            ColorRes2.cms_color_black_20
        } else {
            ColorRes2.cms_color_black_735
        }
        normalColor = if (itemView.isSelected) {
            ColorRes2.cms_color_regularYellow
        } else {
            ColorRes2.cms_color_black_94
        }
        val shoppingcartCanBookPickupDate = resources.getString(StringResourceIds.shoppingcart_can_book_pickup_date)
        val ssb = SpannableStringBuilder(shoppingcartCanBookPickupDate + deliverName)
        ssb.setSpan(
            TagSpan(
                Paint.Style.FILL_AND_STROKE,
                ContextCompat.getColor(itemView.context, backgroundColor),
                ContextCompat.getColor(itemView.context, normalColor),
                DimenUtils.dpToPx(10f, resources.displayMetrics).toFloat(),
                DimenUtils.dpToPx(5f, resources.displayMetrics),
                DimenUtils.dpToPx(2f, resources.displayMetrics)
            ),
            0,
            shoppingcartCanBookPickupDate.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }
}
