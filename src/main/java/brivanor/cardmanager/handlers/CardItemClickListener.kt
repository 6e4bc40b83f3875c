package brivanor.cardmanager.handlers

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper

/**
 * Click on the stored-value part of a card-manager row: the card's code goes to the holder's code
 * handler, which opens the card's stored value wallet.
 */
class CardItemClickListener(
    private val holder: MemberCardManagerItemViewHolder,
    private val data: MemberCardItemWrapper,
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onCopyCodeClick?.invoke(data.code)
    }
}
