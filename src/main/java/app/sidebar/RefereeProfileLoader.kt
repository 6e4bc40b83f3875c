/*
 * Fetches the shop's referee settings on the IO dispatcher. Back in the caller's context, it
 * publishes the login and employee-column flags to the view model and then calls either
 * checkRefereeMan or a login event. LiveData values are set directly, so load runs on the main
 * thread.
 */
package app.sidebar

import api.AppRefereeProfileFetch
import app.event.Event
import app.location.AccountGate
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.referee.LocationRefereeSetting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefereeProfileLoader(
    private val requireLogin: Boolean,
    private val viewModel: NavigationPageViewModel,
) {
    suspend fun load() {
        try {
            val shopId = ConfigManager.shopId
            val setting = withContext(Dispatchers.IO) {
                AppRefereeProfileFetch(shopId).fetch() as LocationRefereeSetting
            }
            // Any other return code leaves all view model state untouched.
            if (setting.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
                viewModel.requireLoginLiveData.value =
                    setting.data?.isRequireLogin
                viewModel.employeeColumnLiveData.value =
                    setting.data?.isEmployeeColumnVisible
                // A missing data block counts as not requiring login, which falls through to
                // checkRefereeMan(false).
                val requiredLogin = setting.data?.isRequireLogin ?: false
                if (requiredLogin) {
                    // When login is required, only an existing session goes on to
                    // checkRefereeMan(true); without one, the view is asked to log in.
                    if (AccountGate.hasLoginSession()) {
                        viewModel.checkRefereeMan(true)
                    } else {
                        viewModel.loginEvent.value = Event(true)
                    }
                } else {
                    viewModel.checkRefereeMan(false)
                }
            }
        } catch (t: Throwable) {
            // Failures, including a failed cast of the fetch result, are reported only when
            // requireLogin is set and are otherwise dropped.
            if (requireLogin) {
                ErrorHandler.handleError(t)
            }
        }
    }
}
