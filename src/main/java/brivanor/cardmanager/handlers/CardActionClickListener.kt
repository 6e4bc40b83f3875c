package brivanor.cardmanager.handlers

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper

/**
 * Click on a card-manager row; kind 0 is a click on the card itself, reported to the holder's card
 * click handler. Nothing happens when the holder has no handler.
 */
class CardActionClickListener(
    private val kind: Int,
    private val holder: MemberCardManagerItemViewHolder,
    private val data: MemberCardItemWrapper,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.onCardClick?.invoke(data)
        }
    }
}
