/*
 * Forwards a row click to the holder's transfer callback with the row's card, and does nothing
 * when no callback is set.
 */
package brivanor.cardmanager.handlers

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper

class HolderClickListener(
    private val holder: MemberCardManagerItemViewHolder,
    private val data: MemberCardItemWrapper,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onTransferClick?.invoke(data)
    }
}
