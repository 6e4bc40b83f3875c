package zenmetix

import app.livedata.refreshIfObserved
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager

/**
 * Loads the LINE binding state of the current VIP member; on failure the store is flagged
 * and the member zone is refreshed.
 */
internal suspend fun BrivaNorViewModel.memberBoundLineStateJob(
    shouldHandleError: Boolean,
) {
    try {
        val flow = repo.memberBoundLineStateInfo(
            ConfigManager.getShopId(),
            repo.presentStatusStore.memberDataRoot?.datum?.vipMember?.memberId?.toLong() ?: 0L,
        )

        flow.collect(
            MemberLineBindingCollector(
                viewModel = this,
            ),
        )
    } catch (exception: Throwable) {
        if (shouldHandleError) {
            ErrorHandler.handleError(exception)
        }
        // The failure flag lets readers tell a failed load from an unbound member.
        repo.presentStatusStore.memberBoundLineStateFailed = true
        // The member zone is refreshed here only on failure, as the collector does for a
        // non-success code; a success relies on the collector's own updates.
        safeDispatcher.refreshIfObserved()
    }
}
