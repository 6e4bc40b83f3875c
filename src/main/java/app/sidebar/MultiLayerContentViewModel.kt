/*
 * Keeps the sidebar state for the navigation page as LiveData and observable values. At
 * construction it copies each repository sidebar state into content and starts a custom-item
 * update for grid content. callGetAppRefereeProfile fetches the referee profile on the IO
 * dispatcher. If login is required and no session exists, it raises a one-shot navigation event.
 * Otherwise it calls checkRefereeMan, which fetches referee data in its own coroutine and
 * publishes it as refereeState. Both report errors only when forceGetStatus is true.
 */
package app.sidebar

import app.location.AccountGate
import app.navigation.ActivityAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AppRefereeProfileFetch
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.referee.LocationRefereeSetting
import app.rx.ErrorHandler
import app.event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata2.ObservableValue
import app.navigation5.DialogType
import app.navigation5.SidebarContent
import app.navigation5.SidebarCustomItem
import app.navigation5.SidebarItemAnalyticsInfo
import sidebar2.FirstVisibleSidebarStatus
import sidebar2.SidebarRepo
import app.startup3.AppPreferences
import api2.ApiReturnCode

internal class MultiLayerContentViewModel(internal val repository: SidebarRepo) : ViewModel() {
    private val mutableContent = MutableLiveData<SidebarContent>()
    val content: LiveData<SidebarContent>
        get() = mutableContent

    internal val mutableCouponState = MutableLiveData<SidebarCustomItem>()

    internal val mutableAnalyticsInfo = MutableLiveData<SidebarItemAnalyticsInfo>()

    val usageRequests = ObservableValue<ActivityAction>()
    val usageRequestStrings = ObservableValue<String>()
    val refereeRequests = ObservableValue<DialogType>()

    private val mutableRefereeState = MutableLiveData<SidebarRefereeInfo>()
    val refereeState: LiveData<SidebarRefereeInfo>
        get() = mutableRefereeState

    private val mutableLoginRequired = MutableLiveData<Boolean>()
    val loginRequired: LiveData<Boolean>
        get() = mutableLoginRequired

    private val mutableNavigationEvent = MutableLiveData<Event<Boolean>>()
    val navigationEvent: LiveData<Event<Boolean>>
        get() = mutableNavigationEvent

    internal val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = mutableLoading

    /** The content list position to restore once (ContentInitStatusGetter reads and clears it). */
    internal var currentJob: FirstVisibleSidebarStatus?

    fun callGetAppRefereeProfile(forceGetStatus: Boolean) {
        viewModelScope.launch {
            try {
                val shopId = ConfigManager.getShopId()
                val result = withContext(Dispatchers.IO) { AppRefereeProfileFetch(shopId).fetch() }
                // Only the API0001 return code goes on; any other code changes nothing but
                // loading.
                if (result.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
                    // loginRequired receives null when the response has no data.
                    mutableLoginRequired.setValue(result.data?.isRequireLogin)
                    // Comparing with true sends a null data or null flag to the no-login branch
                    // below.
                    if (result.data?.isRequireLogin == true) {
                        val hasLogin = AccountGate.hasLoginSession()
                        if (hasLogin) {
                            // A missing visibility flag counts as false.
                            val visibleInfo = result.data?.isEmployeeColumnVisible ?: false
                            checkRefereeMan(forceGetStatus, true, visibleInfo)
                        } else {
                            // The event is wrapped in Event so an observer using
                            // getContentIfNotHandled acts on it only once.
                            mutableNavigationEvent.setValue(Event(true))
                        }
                    } else {
                        val visibleInfo = result.data?.isEmployeeColumnVisible ?: false
                        checkRefereeMan(forceGetStatus, false, visibleInfo)
                    }
                }
            } catch (e: Throwable) {
                // Failures with forceGetStatus false are swallowed, so background refreshes show
                // no error.
                if (forceGetStatus) ErrorHandler.handleError(e)
            } finally {
                // This runs after success, failure or an unmatched return code. checkRefereeMan
                // runs in a separate coroutine, so loading can become false before refereeState is
                // set.
                mutableLoading.setValue(false)
            }
        }
    }

    /**
     * Receives the caller's forceGetStatus, so its failures are reported only when that is true.
     */
    private fun checkRefereeMan(
        forceGetStatus: Boolean,
        isRequireLogin: Boolean,
        isEmployeeColumnVisible: Boolean
    ) {
        // The caller does not wait for this coroutine, and its errors are caught here rather than
        // in callGetAppRefereeProfile.
        viewModelScope.launch {
            try {
                val guid = AppPreferences().getStringPreference("com.torlanix.app.guid")
                val refereeResult = SidebarRepo.fetchOnIoDispatcher(
                    guid,
                    isRequireLogin
                )
                // The enum's string form is compared with the returned code string; on any other
                // code refereeState keeps its last value.
                if (ApiReturnCode.API0001.toString() == refereeResult.returnCode) {
                    val refereeInfo = SidebarRefereeInfo(
                        isEmployeeColumnVisible,
                        isRequireLogin,
                        refereeResult.data
                    )
                    mutableRefereeState.setValue(refereeInfo)
                }
            } catch (e: Throwable) {
                if (forceGetStatus) ErrorHandler.handleError(e)
            }
        }
    }

    init {
        viewModelScope.launch {
            // Collecting as a state flow first delivers the current state, then each later
            // distinct one.
            repository.sidebarState
                .asStateFlow()
                .collect { state ->
                    mutableContent.setValue(state)
                    // Only GridContent states start a custom-item update, with false as the first
                    // argument.
                    if (state is SidebarContent.GridContent) {
                        // This is launched separately, so the collector is not held up by the
                        // suspend call before the next state arrives.
                        viewModelScope.launch { setContentCustomItemSuspend(false, state) }
                    }
                }
        }
        // This is read once, at construction, from the repository's secondVisibleStatus.
        currentJob = repository.secondVisibleStatus
    }
}
