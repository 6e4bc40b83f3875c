/*
 * Reports a click on a matched gift promotion row to the holder's listener as onCouponClick,
 * passing the wrapper's promotion id.
 */
package app.dialog3

import android.view.View

class GiftItemClickListener(
    val holder: MatchedDrariVoViewHolder,
    val wrapper: MatchedDrariVoWrapper,
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.listener.onCouponClick(wrapper.promotionId)
    }
}
