/*
 * Fetches LINE joining reward info for the configured shop, app version and language, and
 * LineJoiningRewardInfoCollector writes it to the present status store. On success it then
 * refreshes the dispatcher and LINE link observers.
 */
package zenmetix

import app.livedata.refreshIfObserved
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.JoiningRewards
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import com.torlanix.data.model.brivanor.LineReward

/**
 * Loads the LINE joining reward info into the present status store.
 * The LINE binding coupon dialog is requested only once; on failure an empty reward list is stored.
 */
internal suspend fun BrivaNorViewModel.lineJoiningRewardInfoJob(
    shouldHandleError: Boolean,
    appVer: String,
    lang: String,
) {
    try {
        val lineJoiningRewardInfoFlow = repo.lineJoiningRewardInfo(
            ConfigManager.getShopId(),
            appVer,
            lang,
        )
        lineJoiningRewardInfoFlow.collect(
            LineJoiningRewardInfoCollector(
                viewModel = this,
            ),
        )

        // The flag is set the first time the binding display asks for the popup, so later runs
        // skip this block and do not refresh the dispatcher for it.
        if (!memberHelper.preferences.getBoolean("com.login.have.done.line.binding.coupon.dialog", false)) {
            val presentStatus = repo.presentStatusStore.lineBindingDisplay
            // A null display or null data counts as no popup.
            if (presentStatus?.data?.lineBindingPopup == true) {
                memberHelper.preferences.edit()
                    .putBoolean("com.login.have.done.line.binding.coupon.dialog", true)
                    .apply()

                safeDispatcher.refreshIfObserved()
            }
        }

        // This refresh runs on every success, whatever the coupon flag says.
        lineLinkFlow.refreshIfObserved()
    } catch (exception: Throwable) {
        // When shouldHandleError is false, the failure is not reported, but the fallback below is
        // still stored.
        if (shouldHandleError) {
            ErrorHandler.handleError(exception)
        }
        // Any failure, even one thrown after collection has already stored real data, overwrites
        // the stored info with this empty reward list.
        repo.presentStatusStore.lineJoiningRewardInfo = LineJoiningRewardInfoData(
            lineReward = LineReward(
                lineJoiningReward = JoiningRewards(
                    cyteRoList = emptyList(),
                ),
            ),
        )
    }
}
