/*
 * Fetches the current member's invite history from the web API page by page and turns each entry
 * into display-ready items for a processing list and a completed list. Both loaders read the shop
 * id and the stored member id, then call WebApiClient.getInviteHistory with a history type, offset
 * and limit. Each publishes the server's total count to its LiveData only on the first page.
 * Status, reward and finish-time text is built from string resources through the context given at
 * construction.
 */
package dalravex

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.WebApiClient
import app.startup3.AppPreferences
import app.resource.ids.StringRes
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.invitecode.Campaign
import com.torlanix.data.model.invitecode.CampaignStatus
import com.torlanix.data.model.invitecode.InviteHistoryType
import com.torlanix.data.model.invitecode.Status
import app.datetime.DateRange
import invitecode.InviteCodeRecordItem

class InviteCodeRecordRepo(private val context: Context) {

    /**
     * Total number of processing records; it stays unset until a first page has loaded.
     */
    private val _processingCount = MutableLiveData<Int>()
    val processingCountLive = _processingCount

    private val _completeCount = MutableLiveData<Int>()
    val completeCountLive = _completeCount

    /**
     * Suspends for the network call and returns one page of processing items, or an empty list
     * when the response has no history list or no histories.
     */
    suspend fun getProcessingList(offset: Int, limit: Int): List<InviteCodeRecordItem.Processing> {
        val inviteHistoryType = InviteHistoryType.Processing.typeName
        val appId = ConfigManager.getShopId().toLong()
        val memberId =
            AppPreferences().getLongPreference("com.login.member.member.id").toLong()
        val inviteHistoryResp =
            WebApiClient.getInviteHistory(inviteHistoryType, offset, limit, appId, memberId)
        // Only the first page (offset 0) refreshes the count, so later pages such as offset 20
        // leave it unchanged; postValue allows this to run off the main thread.
        if (offset == 0) {
            _processingCount.postValue(inviteHistoryResp.inviteHistoryList?.totalCount ?: 0)
        }
        // Missing fields fall back to defaults: id 0, empty name and phone, and a finish time of 0
        // passed to DateRange.
        return inviteHistoryResp.inviteHistoryList?.histories?.map {
            InviteCodeRecordItem.Processing(
                it.promotionEngineId ?: 0,
                context.getString(
                    StringRes.invite_code_user_name_phone_format,
                    it.memberName ?: "",
                    it.memberCellPhone ?: ""
                ),
                getStatusText(it.status),
                context.getString(
                    StringRes.invite_code_record_mission_title,
                    it.description
                ),
                getRewardText(it.campaign),
                DateRange(it.finishDateTime?.timeLong ?: 0).apply {
                    showTime = true
                }.toString()
            )
        } ?: emptyList()
    }

    /**
     * Same flow as getProcessingList but for the End history type; each item also keeps the
     * campaign's status and type, which are null when the entry has no campaign.
     */
    suspend fun getCompleteList(offset: Int, limit: Int): List<InviteCodeRecordItem.Complete> {
        val inviteHistoryType = InviteHistoryType.End.typeName
        val appId = ConfigManager.getShopId().toLong()
        val memberId =
            AppPreferences().getLongPreference("com.login.member.member.id").toLong()
        val inviteHistoryResp =
            WebApiClient.getInviteHistory(inviteHistoryType, offset, limit, appId, memberId)
        if (offset == 0) {
            _completeCount.postValue(inviteHistoryResp.inviteHistoryList?.totalCount ?: 0)
        }
        return inviteHistoryResp.inviteHistoryList?.histories?.map {
            InviteCodeRecordItem.Complete(
                it.promotionEngineId ?: 0,
                context.getString(
                    StringRes.invite_code_user_name_phone_format,
                    it.memberName ?: "",
                    it.memberCellPhone ?: ""
                ),
                getStatusText(it.status),
                context.getString(
                    StringRes.invite_code_record_mission_title,
                    it.description
                ),
                getRewardText(it.campaign),
                DateRange(it.finishDateTime?.timeLong ?: 0).apply {
                    showTime = true
                }.toString(),
                it.campaign?.status,
                it.campaign?.type
            )
        } ?: emptyList()
    }

    /**
     * Only Finish and Cancel produce text, each wrapped in the shared status format; any other
     * status, including null, gives an empty string.
     */
    private fun getStatusText(status: Status?): String {
        return when (status) {
            Status.Finish -> {
                context.getString(
                    StringRes.invite_code_record_status,
                    context.getString(StringRes.invite_code_record_status_complete)
                )
            }
            Status.Cancel -> {
                context.getString(
                    StringRes.invite_code_record_status,
                    context.getString(StringRes.invite_code_record_status_cancel)
                )
            }
            else -> ""
        }
    }

    private fun getRewardText(campaign: Campaign?): String {
        // A null campaign makes this null and falls to the else branch; in the first two branches
        // the matched status proves campaign is non-null.
        return when (campaign?.status) {
            CampaignStatus.None,
            CampaignStatus.Success -> {
                // None and Success both show the first description entry as the reward, or an
                // empty reward when description is null.
                context.getString(
                    StringRes.invite_code_record_reward_title,
                    campaign.description?.get(0) ?: ""
                )
            }
            CampaignStatus.OverQuota -> {
                context.getString(
                    StringRes.invite_code_record_reward_title,
                    context.getString(
                        StringRes.invite_code_record_reward_none
                    )
                )
            }
            else -> {
                // Any other status, or no campaign at all, shows " - " as the reward.
                context.getString(
                    StringRes.invite_code_record_reward_title,
                    " - "
                )
            }
        }
    }
}
