/*
 * Models the two kinds of invite-code record row. Each subclass fixes the viewType the adapter
 * switches on, 0 for Processing and 1 for Complete, and being a data class lets the diff callback
 * compare contents by equality.
 */
package invitecode

import com.torlanix.data.model.invitecode.CampaignStatus
import com.torlanix.data.model.invitecode.CampaignType

sealed class InviteCodeRecordItem(val viewType: Int) {

    data class Processing(
        val id: Long,
        val namePhone: String,
        val status: String,
        val mission: String,
        val reward: String,
        val datetime: String,
    ) : InviteCodeRecordItem(0)

    data class Complete(
        val id: Long,
        val namePhone: String,
        val status: String,
        val mission: String,
        val reward: String,
        val datetime: String,
        val rewardStatus: CampaignStatus?,
        val rewardType: CampaignType?,
    ) : InviteCodeRecordItem(1)
}
