/*
 * Loads the signed-in member's invite promo code and promotion for the configured shop and
 * publishes the pieces into the view model's LiveData fields. It uses postValue throughout, so it
 * can run off the main thread. Missing response fields fall back to empty strings, empty lists or
 * zero. The finally block clears loading on every path, and errorFlag ends up true either on an
 * exception or when no promotion was returned.
 */
package app.invitecode

import api.WebApiClient
import app.datetime.DateFormats
import app.datetime.DateRange
import app.rx.ErrorHandler
import app.startup3.AppPreferences
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun fetchDataCoroutine(
    coroutineScope: CoroutineScope,
    isMGOEnabled: Boolean,
    holder: InviteCodeViewModel
) {
    try {
        val invitePromoCode = WebApiClient.getInvitePromoCode(
            ConfigManager.getShopId().toLong(),
            AppPreferences().getLongPreference(
                "com.login.member.member.id"
            )
        )
        val invitePromoCodeInfo = invitePromoCode?.invitePromoCodeInfo
        val invitePromotion = invitePromoCodeInfo?.invitePromotion
        val promoCode = invitePromoCodeInfo?.invitePromoCode ?: ""
        holder.promoCode.postValue(promoCode)

        // Zero stands in when the promotion or a date is absent; an endTime of 0 also makes
        // canShare false, because the current time is above zero.
        val startTime = invitePromotion?.startDateTime?.timeLong ?: 0L
        val endTime = invitePromotion?.endDateTime?.timeLong ?: 0L
        val dateRangeText = DateRange(startTime, endTime).apply {
            showTime = true
            showYear = true
        }.toString()

        val inviteTaskName = invitePromotion?.inviteTaskName ?: ""
        val rules = invitePromotion?.rules ?: emptyList()
        val campaignName = invitePromotion?.campaign?.name ?: ""
        val campaignDescription = invitePromotion?.campaign?.description ?: emptyList()
        val shareDescription = invitePromoCodeInfo?.shareDescription ?: ""
        val promotionEngineId = invitePromotion?.promotionEngineId ?: 0L
        // The URL is built even when promoCode is empty and promotionEngineId is 0.
        val shareUrl = holder.getSharingUrl(promoCode, promotionEngineId)
        holder.inviteInfo.postValue(
            InviteInfoDataWrapper(
                promotionEngineId = promotionEngineId,
                dateTime = dateRangeText,
                ruleTitle = inviteTaskName,
                rules = rules,
                rewardTitle = campaignName,
                rewards = campaignDescription,
                shareDescription = shareDescription,
                shareUrl = shareUrl
            )
        )
        val currentTimeMillis = DateFormats.getCurrentTimeMillis()
        // The comparison is strict: with endTime 1000 and now 900, canShare is true; with endTime
        // 1000 and now 1000, it is false.
        val canShare = endTime > currentTimeMillis

        holder.canShare.postValue(canShare)
        // A response that carries a code but no promotion still posts the code, yet it is flagged
        // as an error.
        holder.errorFlag.postValue(invitePromotion == null)
    } catch (t: Throwable) {
        // Only the error reporting depends on isMGOEnabled; errorFlag is set to true either way.
        if (isMGOEnabled) {
            ErrorHandler.handleError(t)
        }
        holder.errorFlag.postValue(true)
    } finally {
        // Runs after both success and failure, so the loading indicator always stops.
        holder.loading.postValue(false)
    }


}
