/*
 * Binds the row that offers to redeem all points at once. For the RedeemAllPoints display type,
 * bind shows the info icon and uses ruleDescription as the title. It prints the discount price
 * with decimals cleared and rounding on, and sets the checkbox and price color from isUsing. The
 * icon's click copies the descriptions and the checkbox reports toggles, both through listener
 * objects that read this holder's fields.
 */
package loyaltypoint

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.lazyFindView
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import stripe.IdResources
import app.ui.listeners.LoyaltyPointDisplayType
import app.ui.listeners.LoyaltyPointFooterDataWrapper
import com.torlanix.base.views.custom.TextIconCheckBox
import com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint.LoyaltyPointFooterView.DefaultFooterListener
import kotlin.Lazy

internal class RedeemAllViewHolder(itemView: View, listener: DefaultFooterListener) :
    LoyaltyPointBinder {

    val listener: LoyaltyPointActions = listener
    val context: Context = itemView.context
    val titleView: Lazy<TextView> = lazyFindView(IdResources.shoppingcart_loyalty_point_title, itemView)
    val iconView: Lazy<ImageView> = lazyFindView(IdResources.shoppingcart_loyalty_point_description_icon, itemView)
    val priceView: Lazy<TextView> = lazyFindView(IdResources.shoppingcart_loyalty_price_text, itemView)
    val checkBox: Lazy<TextIconCheckBox> = lazyFindView(IdResources.shoppingcart_loyalty_point_footer_checkbox, itemView)

    override fun bind(data: LoyaltyPointFooterDataWrapper) {
        // Removed before isChecked is set, so the old listener, which holds earlier data, is not
        // told of this bind's change.
        checkBox.value.setOnCheckedChangeListener(null)
        when (data.displayType) {
            LoyaltyPointDisplayType.RedeemAllPoints -> {
                iconView.value.visibility = View.VISIBLE
                titleView.value.text = data.ruleDescription
                priceView.value.text = PriceFormatHelper.createPriceFormat(data.editableDiscountPrice).apply {
                    clearDecimals()
                    isRounded = true
                }.toString()
                checkBox.value.isChecked = data.isUsing
                if (data.isUsing) {
                    priceView.value.setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_black))
                } else {
                    priceView.value.setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_black_40))
                }
            }

            // ignore other type
            else -> {
            }
        }
        iconView.value.setOnClickListener(CopyTextClickListener(this, data))
        checkBox.value.setOnCheckedChangeListener(RedeemAllCheckedListener(this, data))
    }
}
