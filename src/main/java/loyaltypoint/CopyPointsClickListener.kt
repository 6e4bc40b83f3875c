/*
 * Copies the wrapper's promptDescription through the holder's listener when the bound view is
 * clicked.
 */
package loyaltypoint

import android.view.View
import app.ui.listeners.LoyaltyPointFooterDataWrapper

internal class CopyPointsClickListener(val holder: RedeemedViewHolder, val data: LoyaltyPointFooterDataWrapper) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.listener.copyText(data.promptDescription)
    }
}
