/*
 * Shows paged invite-code records in a RecyclerView and uses InviteCodeDiffCallback to match rows
 * across page updates. Each item's viewType picks the holder: both record kinds share one inflated
 * row layout, and any other type gets a bare View. Binding then fills that row according to the
 * record kind.
 */
package invitecode

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import app.clicklistener.MultiActionClickListener
import app.price.PriceFormatHelper
import app.startup3.LayoutIds
import app.promotion.StringRes2

class InviteCodeRecordAdapter : PagedListAdapter<InviteCodeRecordItem, InviteCodeRecordViewHolder>(InviteCodeDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // A position whose item is not loaded yet has a null item and falls back to type 0, the
        // row layout.
        return getItem(position)?.viewType ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteCodeRecordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0, 1 -> {
                val view = inflater.inflate(LayoutIds.invite_code_record_list_item, parent, false)
                InviteCodeRecordViewHolder(view)
            }
            else -> {
                val view = View(parent.context)
                InviteCodeRecordViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: InviteCodeRecordViewHolder, position: Int) {
        when (val data = getItem(position)) {
            is InviteCodeRecordItem.Processing -> {
                holder.namePhone.text = data.namePhone
                // Processing rows pass mission and reward through PriceFormatHelper, while
                // Complete rows show the mission as given.
                holder.mission.text = PriceFormatHelper.normalizePriceText(data.mission)
                holder.datetime.text = data.datetime
                holder.reward.text = PriceFormatHelper.normalizePriceText(data.reward)
                holder.status.visibility = View.GONE
                holder.goToDetailButton.text = holder.itemView.context.getString(StringRes2.invite_code_detail_page_title)
                // Only processing rows get a tap listener, and it is built from the bound record.
                holder.itemView.setOnClickListener(MultiActionClickListener(data, 2))
            }
            is InviteCodeRecordItem.Complete -> {
                holder.namePhone.text = data.namePhone
                holder.mission.text = data.mission
                holder.datetime.text = data.datetime
                holder.status.visibility = View.GONE
                holder.reward.visibility = View.GONE
                holder.goToDetailButton.visibility = View.GONE
                // The listener is cleared because holders are reused, so one left from an earlier
                // processing row would otherwise stay active.
                holder.itemView.setOnClickListener(null)
            }
            // Positions without a loaded item are left unbound.
            null -> {}
        }
    }
}
