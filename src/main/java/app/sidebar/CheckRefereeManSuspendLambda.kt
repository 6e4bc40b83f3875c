/*
 * Reads the stored app GUID, fetches through SidebarRepo whether the user has referee info, and
 * publishes that info together with the caller's two flags. Only the API0001 code publishes. Other
 * codes and any thrown failure leave refereeLiveData unchanged.
 */
package app.sidebar

import api2.ApiReturnCode
import app.rx.ErrorHandler
import app.startup3.AppPreferences
import com.torlanix.data.model.referee.IsHasRefereeInfo
import sidebar2.SidebarRepo

/**
 * Checks whether the user has referee info and posts it to
 * [MultiLayerNavigationViewModel.refereeLiveData] when the API succeeds.
 */
suspend fun MultiLayerNavigationViewModel.checkRefereeMan(
    logErrors: Boolean,
    forceRefresh: Boolean,
    isEmployeeColumnVisible: Boolean,
) {
    try {
        val appGuid = AppPreferences().getStringPreference("com.torlanix.app.guid")
        // A response of another type makes the cast throw into the catch below.
        val data = SidebarRepo.fetchOnIoDispatcher(appGuid, forceRefresh) as IsHasRefereeInfo

        // The code enum is compared by its string form because returnCode is a string here.
        if (ApiReturnCode.API0001.toString() == data.returnCode) {
            refereeLiveData.value = SidebarRefereeInfo(
                isEmployeeColumnVisible,
                forceRefresh,
                data.data,
            )
        }
    } catch (t: Throwable) {
        if (logErrors) {
            ErrorHandler.handleError(t)
        }
    }
}
