/*
 * Holds the text views of one invite-code record row, each found by id in itemView through the
 * bindView delegate, so the adapter can set them on every bind.
 */
package invitecode

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wallet.ui.IdResources
import app.image.lazyFindView as bindView

class InviteCodeRecordViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val namePhone: TextView by bindView(IdResources.record_list_name_phone, itemView)
    val mission: TextView by bindView(IdResources.record_list_mission, itemView)
    val status: TextView by bindView(IdResources.record_list_status, itemView)
    val reward: TextView by bindView(IdResources.record_list_reward, itemView)
    val datetime: TextView by bindView(IdResources.record_list_datetime, itemView)
    /**
     * The detail button is typed as a TextView, so the adapter sets only its text and visibility.
     */
    val goToDetailButton: TextView by bindView(IdResources.invite_code_item_go_to_detail_button, itemView)
}
