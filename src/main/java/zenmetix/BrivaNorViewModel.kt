package zenmetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorcode.ErrorCodeFormatter
import app.event2.LoggerApiErrorEvent
import app.livedata2.ObservableValue
import app.member.data.MemberPersonalInfoWrapper
import app.memberprofile.BrivaNorPreferences
import app.config2.ContentType2
import app.settings.LanguageSettings
import app.startup3.AppContextHolder
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.brivanor.v2.BrivaNorState
import com.torlanix.utils.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import member.settings.state.CouponPageEvent
import member.settings.state.MemberBindHolder
import member.settings.state.MemberCardEmptyState
import member.settings.state.MemberNotBindLine
import member.settings.state.MemberPhotoEmptyState
import member.settings.state.MemberSettingDefaultState
import member.settings.state.MemberSettingEmptyState
import member.settings.state.MemberSettingLoadingState
import member.settings.state.ShowApiError
import member.settings.state.ShowPresentDialog
import member.settings.state.ShowPresentErrorDialog
import member.settings.state.ShowProgressBar

/**
 * ViewModel for the member zone page.
 */
class BrivaNorViewModel(
    val memberHelper: BrivaNorPreferences,
    val localeConfig: LanguageSettings
) : ViewModel() {

    val repo: BrivaNorPhotoRepo = BrivaNorPhotoRepo()

    private val displaySettingsProvider by lazy(DisplaySettingsProviderInitializer)

    private val repriceInfoTranslator by lazy(RepriceInfoTranslatorInitializer)

    private val eventChannel: ObservableValue<ShowProgressBar> by lazy {
        ObservableValue<ShowProgressBar>()
    }

    val brivaNorState = MutableLiveData<BrivaNorState>()

    val memberProfileFlow = MutableLiveData<MemberSettingDefaultState>()
    val notificationFlow = MutableLiveData<MemberSettingLoadingState>()
    val accountSettingsFlow = MutableLiveData<ShowApiError>()
    val loyaltyPointsInfoFlow = MutableLiveData<LoggerApiErrorEvent>()
    val storeLocationFlow = MutableLiveData<MemberSettingEmptyState>()
    val lineLinkFlow = MutableLiveData<MemberBindHolder>()
    val safeDispatcher = MutableLiveData<MemberPhotoEmptyState>()

    val membershipCardsFlow = MutableLiveData<MemberCardEmptyState>()

    val showPresentDialogFlow: ObservableValue<ShowPresentDialog> = ObservableValue()
    val showApiErrorFlow: ObservableValue<ShowPresentErrorDialog> = ObservableValue()

    val couponPageEvent = MutableLiveData<CouponPageEvent>()
    val bonusTransactionsFlow = MutableLiveData<Boolean>()

    val showProgressBarFlow: ObservableValue<MemberNotBindLine> = ObservableValue()

    val errorMessageFlow = MutableLiveData<String>()
    val bankAccountStatusFlow = MutableLiveData<BindingLineMemberResult>()

    private val trikeCallback by lazy(TrikeCallbackInitializer)

    private val pendingStateHolder by lazy(PendingStateHolderInitializer)

    /**
     * Builds the member zone data flows, each with its own error handling, and combines them.
     */
    suspend fun loadFlows(): BrivaNorCombineFlow {
        val flows = ArrayList<kotlinx.coroutines.flow.Flow<*>>()
        // This variable is reassigned further down, and the list keeps the flow object added here,
        // so the later value becomes a second, separate entry.
        var accountSettingsResponse: Flow<*> = MemberLocationTradesSummaryFlow(ConfigManager.getRequestId())
            .catch(LocationTradesSummaryFlow(3))
        flows.add(accountSettingsResponse)

        flows.add(MemberTierDescriptionCollector(ConfigManager.getRequestId())
            .catch(MemberTierDescriptionFlow(3)))
        flows.add(VipInfoFlow(ConfigManager.getRequestId(), ConfigManager.isContentTypeEnabled(ContentType2.LocationMember))
            .catch(VipMemberErrorHandler(this@BrivaNorViewModel)))
        flows.add(VipDisplaySettingsFlow(ConfigManager.getRequestId())
            .catch(VipMemberDisplaySettingsErrorHandler(this@BrivaNorViewModel)))
        flows.add(BrivaNorSettingCollector(ConfigManager.getRequestId())
            .catch(BrivaNorSettingListErrorFlow(this@BrivaNorViewModel)))
        // These are the same preference file and key read again for the card flow below, so both
        // CRM branches follow one setting; a missing key counts as disabled.
        val sharedPref = AppContextHolder.appContext
            .getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
        val isCrmEnabled = sharedPref.getBoolean("com.torlanix.shopapp.iscrmenabled", false)
        val crmFlowOrAlternate = if (isCrmEnabled) {
            CrmMemberTierFlow(ConfigManager.getRequestId())
                .catch(CrmMemberTierErrorFlow(this@BrivaNorViewModel))
        } else {
            // When CRM is off, a local flow takes this slot so the list keeps its length and
            // order.
            CrmMemberTierDataFlow(2)
        }
        flows.add(crmFlowOrAlternate)
        flows.add(MemberInfoFlow(ConfigManager.getRequestId())
            .catch(PersonalInfoFlow(3)))
        val refereeInfoFlow = RefereeProfileCollector(ConfigManager.getRequestId())
        flows.add(refereeInfoFlow.catch(EmployeeReferralInfoHandler(3)))
        flows.add(VipCustomLinkSettingsFlow(ConfigManager.getRequestId())
            .catch(CustomLinkSettingsErrorHandler(this@BrivaNorViewModel)))

        flows.add(NonVipOpenCardStatusSuspend(ConfigManager.getRequestId(), AppUtils.getAppVersionName())
            .catch(NonVipPresentErrorFlow(this@BrivaNorViewModel)))
        flows.add(ErrorKind(ConfigManager.getRequestId(), AppUtils.getAppVersionName())
            .catch(OpenCardPresentErrorFlow(this@BrivaNorViewModel)))
        flows.add(BirthdayPresentStatusFlow(ConfigManager.getRequestId(), AppUtils.getAppVersionName())
            .catch(BirthdayPresentFlowCollector(this@BrivaNorViewModel)))
        flows.add(OpenCardV2PresentFlow(ConfigManager.getRequestId())
            .catch(OpenCardV2PresentErrorFlow(this@BrivaNorViewModel)))
        // The preference is read a second time, so a change between the two reads could leave the
        // tier and card entries disagreeing.
        val crmCardFlow = if (sharedPref.getBoolean("com.torlanix.shopapp.iscrmenabled", false)) {
            CrmShopMemberCardInfoFlow(ConfigManager.getRequestId())
                .catch(CrmShopMemberCardFlowLambda(this@BrivaNorViewModel))
        } else {
            CrmShopMemberCardFlow(2)
        }
        flows.add(crmCardFlow)
        flows.add(ShippingStatusCollector(ConfigManager.getRequestId())
            .catch(ShippingStatusErrorHandler(this@BrivaNorViewModel)))
        flows.add(MemberPresentWithPurchaseFlow(ConfigManager.getRequestId())
            .catch(MemberPresentFlowLambda(this@BrivaNorViewModel)))

        val isFetcherEnabled = ConfigManager.isFetcherEnabled()

        // This flow is added without an error handler
        accountSettingsResponse = if (!isFetcherEnabled) {
            StoreCreditAccountFlow(2)
        } else {
            StoreCreditAccountContinuation(ConfigManager.getRequestId(), localeConfig.getSwitchLanguage2())
        }

        flows.add(accountSettingsResponse)
        flows.add(RewardPointListFlow(ConfigManager.getRequestId())
            .catch(RewardPointEntryFlow(3)))

        // Order matters: the combining class receives the flows as an array, so inserting or
        // removing an entry shifts the later ones.
        val flowArray = flows.toTypedArray()
        return BrivaNorCombineFlow(flowArray, this@BrivaNorViewModel)
    }

    /**
     * Builds the member card, promotion and loyalty point flows and combines them.
     */
    suspend fun loadTierFlows(): CombinedMemberFlow {
        var groupedFlow = StampPointDataFlow(ConfigManager.getRequestId())
            .catch(StampPointInfoFlowLambda(3))

        val memberCardFlow = if (!ConfigManager.isMemberFlagTwo()) {
            MembershipCardMetaDefaultFlow(2)
        } else {
            FetchMemberCardMetaFlow(2)
                .catch(MembershipCardMetaFlow(3))
        }

        // This reads state left by an earlier load, so it assumes loadFlows results are already
        // stored in the repo.
        val personalInfo: MemberPersonalInfoWrapper = repo.presentStatusStore.pendingRequest
        val cardCode = personalInfo.memberDefaultCard?.code

        // Card details are requested only when the member flag is set and a default card code
        // exists; otherwise a local flow takes the slot.
        val cardDetailsFlow = if (!ConfigManager.isMemberFlagTwo() || cardCode == null) {
            MemberCardsDetailCollector(2)
        } else {
            MemberCardsDetailFlow(listOf(cardCode))
                .catch(MemberCardsDetailFallback(3))
        }

        val equivalentExchangeFlow = MemberCollectionIdsSuspendFunction(
            repo,
            ErrorCodeFormatter.PageType.BrivaNor
        )
        // A missing tier result falls back to card id 0.
        val memberCardId = repo.presentStatusStore.memberTierData?.Data?.MemberCardId ?: 0
        val promotionListFlow = ShopPromotionDiscountFlow("Newest", "All", "AndroidApp", memberCardId)
            .catch(PromotionListErrorFlow(this))

        // Loyalty points are requested only when the display settings allow it. The settings are
        // read without null checks, so they must already be loaded.
        val loyaltyPointsFlow = if (repo.presentStatusStore.displaySettings.Data.IsShowLoyaltyPointInfo) {
            LoyaltyPointsFlow2(ConfigManager.getRequestId())
                .catch(LoyaltyPointsFlow(3))
        } else {
            TitleMapper(2)
        }

        // The flows are added in a fixed order that the combining class relies on.
        val flows = ArrayList<Flow<*>>()
        flows.add(groupedFlow)
        flows.add(memberCardFlow)
        flows.add(cardDetailsFlow)
        flows.add(promotionListFlow)
        flows.add(loyaltyPointsFlow)
        flows.add(equivalentExchangeFlow)
        val array = flows.toTypedArray()

        return CombinedMemberFlow(array, personalInfo, this)
    }

    /**
     * The error code is built from the host and the API code, with "99" fixed as its third part
     * and the member zone page type as its fourth.
     */
    fun createErrorException(host: ErrorCodeFormatter.ApiHost, apiCode: String): DisplayCodeException {
        val errorCode = ErrorCodeFormatter.buildErrorCode(
            host, apiCode, "99", ErrorCodeFormatter.PageType.BrivaNor
        )
        return DisplayCodeException(errorCode)
    }

    val eventQueue: ObservableValue<ShowProgressBar>
        get() = eventChannel

    /** The member-zone state as last loaded into the repo. */
    fun getState(): BrivaNorState = repo.presentStatusStore

    /** Reloads the member-zone data; the rebuilt state is posted to brivaNorState. */
    fun refreshBrivaNor() {
        viewModelScope.launch {
            FetchBrivaNorDataCoroutine(false, this@BrivaNorViewModel).execute()
        }
    }

    /** Binds the member to the LINE account of the access token; errors are shown. */
    fun bindLineMember(accessToken: String) {
        viewModelScope.launch {
            bindLineMember(this@BrivaNorViewModel, accessToken, true)
        }
    }

    /** Logs the member out on the server; the banner reloads whether or not that succeeds. */
    suspend fun endSession(needToastErrorMsg: Boolean) {
        endSessionCoroutine(this, needToastErrorMsg)
    }

    /** Uploads the edited member photo (jpg bytes). */
    fun uploadMemberPhoto(imageBytes: ByteArray) {
        viewModelScope.launch {
            with(UploadMemberPhotoCoroutine(true, this@BrivaNorViewModel, imageBytes)) { run() }
        }
    }
}
