/*
 * Copies text on click: customDescription and promptDescription joined by a blank line ("A" and
 * "B" give "A\n\nB"), or promptDescription alone when customDescription is empty.
 */
package loyaltypoint

import android.view.View
import app.ui.listeners.LoyaltyPointFooterDataWrapper

internal class CopyTextClickListener(val holder: RedeemAllViewHolder, val data: LoyaltyPointFooterDataWrapper) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.listener.copyText(if (data.customDescription.isNotEmpty()) {
            "${data.customDescription}\n\n${data.promptDescription}"
        } else {
            data.promptDescription
        })
    }
}
