package brivanor.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import api.WebApiClient
import app.barcode.MemberStatus
import app.livedata2.ObservableValue
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.views.OptionsCheckGroup
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import coupon3.RewardType
import brivanor.BrivaNorEvent
import brivanor.BrivaNorSettingDisplayData
import com.torlanix.base.config.ConfigManager
import com.torlanix.brivanor.v2.BrivaNorDataSaver

/**
 * Screen state and one-shot events for the member present (open-card gift) flow; present outcomes
 * go through presentResults rather than callbacks except for success and unhandled codes.
 */
class MemberPresentViewModel(private val repo: BrivaNorSettingRepo) :
    ViewModel() {
    private val _messages = MutableLiveData<String>()
    val messages: LiveData<String> get() = _messages

    /** The writable message (location member hint), for the fetch coroutine of this package. */
    val messageState: MutableLiveData<String> get() = _messages

    private val _loading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> get() = _loading

    private val _checkResults = ObservableValue<Boolean>()
    val checkResults: LiveData<Boolean?> get() = _checkResults

    /** The writable open-card V2 check result, for the validation coroutine of this package. */
    val checkResult: ObservableValue<Boolean> get() = _checkResults

    private val _presentResults = ObservableValue<BrivaNorEvent>()
    val presentResults: LiveData<BrivaNorEvent?> get() = _presentResults

    /** The settings repository, for the fill-status coroutines of this package. */
    val repository: BrivaNorSettingRepo get() = repo

    /** The writable present events, for the fill-status coroutines that post to them. */
    val presentResult: ObservableValue<BrivaNorEvent> get() = _presentResults

    suspend fun validatePresentCard(
        onSuccess: suspend () -> Unit,
        onFailure: suspend () -> Unit,
    ) {
        // Asks the server whether an open-card present applies for this shop; the request type is
        // always OpenCard.
        val result: MemberPresentValidation? = WebApiClient.getMemberPresentValidation(
            ConfigManager.getShopId(),
            RequestPresentType.OpenCard.value
        )
        // Unhandled or missing return codes fall through to onFailure
        when (result?.returnCode) {
            // API0006 is handed to the caller's success path; no event is emitted for it.
            ReturnCode.API0006 -> {
                onSuccess()
            }

            ReturnCode.API0001 -> {
                // Missing data fields fall back to an empty name and false flags, so a null data
                // block still yields a dialog event.
                _presentResults.setValue(
                    BrivaNorEvent.ShowGetOpenCardV2DialogEvent(
                        presentName = result?.data?.displayName ?: "",
                        presentType = RewardType.resolve(
                            hasCoupon = result?.data?.hasCyteRo ?: false,
                            hasPoint = result?.data?.hasPoint ?: false,
                            hasOuterUrl = result?.data?.hasOuterPresent ?: false
                        )
                    )
                )
            }

            ReturnCode.API0004 -> {
                // A null server message becomes an empty string in the error dialog.
                _presentResults.setValue(BrivaNorEvent.ShowGetOpenCardV2ErrorDialogEvent(result?.message ?: ""))
            }

            else -> {
                onFailure()
            }
        }
    }

    /**
     * Built once on first access; later changes to stored settings or member status are not
     * reflected.
     */
    val state by lazy {
        BrivaNorSettingDisplayData(
            isInfoSecurityEnable = BrivaNorDataSaver.getVipMemberDisplaySettings()?.Data?.IsInfoSecurityEnable ?: false,
            pageType = repo.getMemberSettingMode(),
            memberStatus = MemberStatus.from(repo.memberTypeStore.getMemberTypeDef()),
            isShowLocationBindingButton = (
                BrivaNorDataSaver.getVipMemberDisplaySettings()?.Data?.isShowLocationBindingButton
                    ?: false
                ),
            registerMustFillPageInfo = repo.memberInfo
        )
    }

    /** The page settings the setting screen is built from; the same as [state]. */
    fun settingConfig(): BrivaNorSettingDisplayData = state

    /** Whether the open-card check allows the registration flow title; the same as [checkResults]. */
    val openCardValidation: LiveData<Boolean?> get() = _checkResults

    /** Whether the request cover is shown; the same as [loading]. */
    val showOpenCardLayout: LiveData<Boolean> get() = _loading

    /** The one-shot screen events; the same as [presentResults]. */
    val messageEvent: LiveData<BrivaNorEvent?> get() = _presentResults

    /** True once a location member hint (the binding button name) has been fetched. */
    val hasLocationMember: LiveData<Boolean> by lazy { _messages.map { !it.isNullOrEmpty() } }

    /** Set true when a save request starts; the save coroutines set it back to false. */
    val checkRequest: MutableLiveData<Boolean> get() = _loading

    /** Saves the edited member data, then runs the open-card present check. */
    suspend fun edit(updatedFields: VipMemberPostData) =
        SaveMemberDataCoroutine(true, this, updatedFields).invoke()

    /**
     * Saves the member data of the must-fill registration with its notify options. A third-party
     * bind skips the present-status request; a registration from the shopping cart closes into the
     * cart afterwards.
     */
    suspend fun registrationSetting(
        updatedFields: VipMemberPostData,
        vipMemberCardId: Int,
        optionsStatus: OptionsCheckGroup.OptionsStatus,
        isEnableThirdPartyBind: Boolean,
        isRegisterFromShoppingCart: Boolean,
    ) = UpdateRegistrationCoroutine(
        true,
        this,
        updatedFields,
        vipMemberCardId,
        optionsStatus,
        isEnableThirdPartyBind,
        isRegisterFromShoppingCart
    ).invoke()

    /** Runs the open-card V2 check; its result arrives in [openCardValidation]. */
    suspend fun fetchOpenCardV2Validation() = fetchOpenCardV2ValidationCoroutine(this, true)

    /** Fetches the location member hint quietly; its text arrives in [messages]. */
    suspend fun fetchLocationMemberHint() = fetchLocationMemberHintCoroutine(this, false)

    /**
     * The false branch emits two events back to back; observers of a value holder may only see the
     * last one, so order matters here.
     */
    fun updateSecurityState(isShowInfoSecurity: Boolean) {
        if (isShowInfoSecurity) {
            _presentResults.setValue(BrivaNorEvent.ShowLoadingEvent)
        } else {
            _presentResults.setValue(BrivaNorEvent.DismissDialogEvent)
            _presentResults.setValue(BrivaNorEvent.NavigateBackEvent)
        }
    }
}
