/*
 * Handles the redeem-all checkbox by reporting the new checked state, with the wrapper's editable
 * points and discount price, to the holder's listener. It then sets the price text to black when
 * checked or faded black when not, matching RedeemAllViewHolder.bind.
 */
package loyaltypoint

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.resource.ids.ColorRes2
import app.ui.listeners.LoyaltyPointFooterDataWrapper

internal class RedeemAllCheckedListener(val holder: RedeemAllViewHolder, val data: LoyaltyPointFooterDataWrapper) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        holder.listener.onRedeemToggled(isChecked, data.editablePointsToBeUsed, data.editableDiscountPrice)
        with(holder) {
            if (isChecked) {
                priceView.value.setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_black))
            } else {
                priceView.value.setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_black_40))
            }
        }
    }
}
