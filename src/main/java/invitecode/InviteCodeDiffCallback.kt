/*
 * Decides for the paged adapter when two invite-code records are one row and when a row's content
 * changed. It compares only records of the same kind: by id for identity, and by data-class
 * equality for content.
 */
package invitecode

import androidx.recyclerview.widget.DiffUtil

class InviteCodeDiffCallback : DiffUtil.ItemCallback<InviteCodeRecordItem>() {

    override fun areItemsTheSame(
        oldItem: InviteCodeRecordItem,
        newItem: InviteCodeRecordItem
    ): Boolean {
        if (newItem is InviteCodeRecordItem.Processing && oldItem is InviteCodeRecordItem.Processing) {
            return newItem.id == oldItem.id
        }
        if (newItem is InviteCodeRecordItem.Complete && oldItem is InviteCodeRecordItem.Complete) {
            return newItem.id == oldItem.id
        }
        // A Processing and a Complete record with equal id still count as different rows.
        return false
    }

    override fun areContentsTheSame(
        oldItem: InviteCodeRecordItem,
        newItem: InviteCodeRecordItem
    ): Boolean {
        if (newItem is InviteCodeRecordItem.Processing && oldItem is InviteCodeRecordItem.Processing) {
            return newItem == oldItem
        }
        if (newItem is InviteCodeRecordItem.Complete && oldItem is InviteCodeRecordItem.Complete) {
            return newItem == oldItem
        }
        return false
    }

}
