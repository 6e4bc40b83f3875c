/*
 * Binds a loyalty-point row where the user turns redemption of an editable amount on or off. bind
 * puts the usable points in the title, the discount price in the amount, and a minus sign before
 * the currency symbol. It sets the checkbox and the amount color from isUsing, then installs new
 * listeners built with this holder and the data. InputCheckedListener reads listener, context and
 * inputView back from this holder, so those fields must stay visible to it.
 */
package loyaltypoint

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.NumberFormatUtils
import app.image.lazyFindView
import app.price.PriceFormatHelper
import app.resource.ids.ColorRes2
import stripe.IdResources
import app.shoppingcart2.StringResourceIds
import app.ui.listeners.LoyaltyPointFooterDataWrapper
import com.torlanix.base.views.custom.TextIconCheckBox
import com.torlanix.module.shoppingcart.ui.daldenex.loyaltypoint.LoyaltyPointFooterView.DefaultFooterListener
import brivanor.cardmanager.handlers.ViewClickListener
import kotlin.Lazy

internal class InputViewHolder(itemView: View, listener: DefaultFooterListener) :
    LoyaltyPointBinder {

    /**
     * The DefaultFooterListener is stored under its LoyaltyPointActions type, which is the type
     * the click and check listeners call.
     */
    val listener: LoyaltyPointActions = listener
    val context: Context = itemView.context
    val titleView: Lazy<TextView> = lazyFindView(IdResources.shoppingcart_loyalty_point_title, itemView)
    val inputView: Lazy<TextView> = lazyFindView(IdResources.shoppingcart_loyalty_point_input, itemView)
    val currencyView: Lazy<TextView> = lazyFindView(IdResources.shoppingcart_loyalty_point_currency_text, itemView)
    val checkBox: Lazy<TextIconCheckBox> = lazyFindView(IdResources.shoppingcart_loyalty_point_footer_checkbox, itemView)

    @SuppressLint("SetTextI18n")
    override fun bind(data: LoyaltyPointFooterDataWrapper) {
        // Detaches the previous listener first, so setting isChecked below does not report a
        // toggle for a change made only by binding.
        checkBox.value.setOnCheckedChangeListener(null)
        currencyView.value.text = "-" + PriceFormatHelper.getCurrencySymbol()
        inputView.value.text = PriceFormatHelper.createPriceFormat(data.editableDiscountPrice).toString()
        titleView.value.text = context.getString(
            StringResourceIds.shoppingcart_loyalty_point_footer_usable_point,
            NumberFormatUtils.formatInteger(data.editablePointsToBeUsed)
        )
        checkBox.value.isChecked = data.isUsing
        if (data.isUsing) {
            inputView.value.setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_black))
        } else {
            inputView.value.setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_black_40))
        }
        // Attached only after the checked state and color are set. It captures this data, so each
        // later bind must replace it.
        checkBox.value.setOnCheckedChangeListener(InputCheckedListener(this, data))
        inputView.value.setOnClickListener(ViewClickListener(1, this, data))
    }
}
