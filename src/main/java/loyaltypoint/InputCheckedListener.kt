/*
 * Reacts to the input row's checkbox by reporting the new checked state, with the wrapper's
 * editable points and discount price, to the holder's listener. It then recolors the amount text
 * to match InputViewHolder.bind: black when checked, faded black when not.
 */
package loyaltypoint

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.resource.ids.ColorRes2
import app.ui.listeners.LoyaltyPointFooterDataWrapper

internal class InputCheckedListener(val holder: InputViewHolder, val data: LoyaltyPointFooterDataWrapper) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        holder.listener.onRedeemToggled(isChecked, data.editablePointsToBeUsed, data.editableDiscountPrice)
        with(holder) {
            if (isChecked) {
                inputView.value.setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_black))
            } else {
                inputView.value.setTextColor(ContextCompat.getColor(context, ColorRes2.cms_color_black_40))
            }
        }
    }
}
