/*
 * Fetches the shop's referee setting on the IO dispatcher and, on a success code, decides between
 * checking the user's referee info and asking for a login. When the setting requires login, the
 * check runs with a forced refresh only if a login session exists; otherwise a login dialog event
 * is posted. When login is not required, the check runs without a forced refresh. The check is
 * launched as a separate coroutine, so this function returns and clears the progress flag before
 * that check finishes.
 */
package app.sidebar

import androidx.lifecycle.viewModelScope
import api.AppRefereeProfileFetch
import app.event.Event
import app.location.AccountGate
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.referee.LocationRefereeSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the shop's referee setting. When login is required and there is no
 * login session, a login dialog event is posted; otherwise the referee info
 * is checked. [MultiLayerNavigationViewModel.progressLiveData] is set to
 * false when done.
 */
suspend fun MultiLayerNavigationViewModel.appRefereeProfileSuspend(logErrors: Boolean) {
    try {
        val shopId = ConfigManager.getShopId()
        // A result of any other type makes the cast throw, and the catch below handles that like
        // any other failure.
        val result = withContext(Dispatchers.IO) {
            AppRefereeProfileFetch(shopId).fetch()
        } as LocationRefereeSetting

        // Any other return code changes no LiveData except progress, which is cleared in finally.
        if (result.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
            // Here loadingLiveData receives the login-required flag, or null when the response has
            // no data block.
            loadingLiveData.value = result.data?.isRequireLogin

            if (result.data?.isRequireLogin == true) {
                if (AccountGate.hasLoginSession()) {
                    val isEmployeeColumnVisible = result.data?.isEmployeeColumnVisible ?: false
                    // The launched check handles its own failures with logErrors true, whatever
                    // flag this function was given.
                    viewModelScope.launch {
                        checkRefereeMan(
                            logErrors = true,
                            forceRefresh = true,
                            isEmployeeColumnVisible = isEmployeeColumnVisible,
                        )
                    }
                } else {
                    dialogLiveData.value = Event(true)
                }
            } else {
                // A missing data block counts as the employee column being hidden.
                val isEmployeeColumnVisible = result.data?.isEmployeeColumnVisible ?: false
                viewModelScope.launch {
                    checkRefereeMan(
                        logErrors = true,
                        forceRefresh = false,
                        isEmployeeColumnVisible = isEmployeeColumnVisible,
                    )
                }
            }
        }
    } catch (t: Throwable) {
        if (logErrors) {
            ErrorHandler.handleError(t)
        }
    } finally {
        // Runs on success, failure and cancellation alike.
        progressLiveData.value = false
    }
}
