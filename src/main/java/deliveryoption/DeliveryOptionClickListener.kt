/*
 * Handles clicks for two screens, chosen by viewType. For 0 it re-marks delivery-option selection
 * in the other-options fragment and refreshes its list. Any other value disables a Stripe 3DS2
 * button and passes a cancel action through its activity. data1 and data2 must hold the types each
 * branch casts to, or the click throws ClassCastException.
 */
package deliveryoption

import android.view.View
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.DeliveryOtherOptionViewHolder
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.stripe.android.stripe3ds2.transaction.ChallengeAction
import com.stripe.android.stripe3ds2.views.ChallengeActivity
import com.stripe.android.stripe3ds2.views.ThreeDS2Button
import socialsignin.CheckPhoneNumberListener

class DeliveryOptionClickListener(
    val viewType: Int,
    val data1: Any?,
    val data2: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (viewType) {
            0 -> {
                val viewHolder = data1 as DeliveryOtherOptionViewHolder
                val wrapper = data2 as DeliveryOption
                // The owning fragment is reached through the holder's callback, so the callback
                // must be a CheckPhoneNumberListener whose fragment is this fragment.
                val fragment = (viewHolder.optionListener as CheckPhoneNumberListener).fragment as ShoppingCartDeliveryOtherOptionFragment
                // Only one delivery type per group stays selected: the clicked one
                for (item in fragment.mAdapter.items) {
                    if (item.label == wrapper.label) {
                        // Items under other labels are left alone. Within the clicked label, only
                        // the matching id stays selected: with ids 3 and 5 and 5 clicked, they
                        // become false and true.
                        item.deliveryType.isSelected = item.deliveryType.id == wrapper.deliveryType.id
                    }
                }
                fragment.mAdapter.notifyDataSetChanged()
            }
            else -> {
                val button = data1 as ThreeDS2Button
                val activity = data2 as ChallengeActivity
                // Disabled first, so later taps on the button no longer register as clicks.
                button.isClickable = false
                activity.S().h(ChallengeAction.Cancel)
            }
        }
    }
}
