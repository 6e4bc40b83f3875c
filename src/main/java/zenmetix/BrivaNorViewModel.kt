/*
 * Holds the member zone page's state as LiveData and ObservableValue holders, which error handlers
 * and coroutine helpers receive this view model to post into. loadFlows collects one flow per
 * member zone request, each with its own catch handler except the store credit flow, and hands
 * them to BrivaNorCombineFlow. loadTierFlows reads repo.presentStatusStore (personal info, tier
 * data, display settings) as it is at call time, so its requests depend on what earlier loading
 * stored there. Refresh, LINE binding, logout and photo upload delegate to helpers, mostly
 * launched in viewModelScope.
 */
package zenmetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorcode.ErrorCodeFormatter
import app.event2.LoggerApiErrorEvent
import app.livedata2.ObservableValue
import app.member.data.MemberPersonalInfoWrapper
import app.memberprofile.BrivaNorPreferences
import app.config2.ContentType
import app.settings.LanguageSettings
import app.startup3.AppContextHolder
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.brivanor.v2.BrivaNorState
import com.torlanix.utils.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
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
import member.settings.state.ShowToast
import member.settings.state.ShowDeletePhotoResult
import member.settings.state.GoToResetPasswordPage
import member.settings.state.MemberPresentEmptyState

/**
 * ViewModel for the member zone page.
 */
class BrivaNorViewModel(
    val memberHelper: BrivaNorPreferences,
    val localeConfig: LanguageSettings
) : ViewModel() {

    /**
     * Shared store: getState returns its presentStatusStore, and loadTierFlows reads card code,
     * card id and display settings from it.
     */
    val repo: BrivaNorPhotoRepo = BrivaNorPhotoRepo()

    private val displaySettingsProvider by lazy(LiveDataFactory())

    private val repriceInfoTranslator by lazy(DataHolderFactory())

    /**
     * Created on first access and exposed read-only through eventQueue.
     */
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
    val toastEvents: ObservableValue<ShowToast> = ObservableValue()
    val showApiErrorFlow: ObservableValue<ShowPresentErrorDialog> = ObservableValue()

    val couponPageEvent = MutableLiveData<CouponPageEvent>()
    val presentSourceFallbackEvent = MutableLiveData<Unit>()

    /**
     * These are Lazy wrappers, so callers read .value; each ObservableValue is created on the
     * first such read.
     */
    val secondLazy = lazy { ObservableValue<ShowDeletePhotoResult>() }
    val fourthLazy = lazy { ObservableValue<GoToResetPasswordPage>() }
    val fifthLazy = lazy { ObservableValue<MemberPresentEmptyState>() }
    val bonusTransactionsFlow = MutableLiveData<Boolean>()

    val showProgressBarFlow: ObservableValue<MemberNotBindLine> = ObservableValue()

    val errorMessageFlow = MutableLiveData<String>()
    val bankAccountStatusFlow = MutableLiveData<BindingLineMemberResult>()

    private val trikeCallback by lazy(ObjectFactory.instance)

    private val pendingStateHolder by lazy(StateHolderFactoryLambda())

    /**
     * Builds the member zone data flows, each with its own error handling, and combines them.
     */
    suspend fun loadFlows(): BrivaNorCombineFlow {
        // Typed as Flow<*> because the flows emit different element types; the array is cast to a
        // single type before combining.
        val flows = ArrayList<kotlinx.coroutines.flow.Flow<*>>()
        // Reassigned further down for the store credit flow; this first flow is already in the
        // list by then, so the reassignment does not remove it.
        var accountSettingsResponse: Flow<*> = flow<Any?> { MemberLocationTradesSummaryFlow(ConfigManager.getShopId())(this) }
            .catch { LocationTradesSummaryFlow().onError(this, it) }
        flows.add(accountSettingsResponse)

        flows.add(flow<Any?> { MemberTierDescriptionCollector(ConfigManager.getShopId())(this) }
            .catch { MemberTierDescriptionFlow()(this, it) })
        // The second argument passes whether the LocationMember content type is enabled in config.
        flows.add(vipInfoFlow(ConfigManager.getShopId(), ConfigManager.isContentTypeEnabled(ContentType.LocationMember))
            .catch<Any?> { VipMemberErrorHandler(this@BrivaNorViewModel)(this, it) })
        flows.add(VipDisplaySettingsFlow(ConfigManager.getShopId())
            .catch { VipMemberDisplaySettingsErrorHandler(this@BrivaNorViewModel)(this, it) })
        flows.add(flow<Any?> { BrivaNorSettingCollector(ConfigManager.getShopId())(this) }
            .catch { BrivaNorSettingListErrorFlow(this@BrivaNorViewModel)(this, it) })
        // Mode 0 opens a private preference file; a missing key reads as false, so the CRM
        // branches are skipped unless the flag was stored as true.
        val sharedPref = AppContextHolder.appContext
            .getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
        val isCrmEnabled = sharedPref.getBoolean("com.torlanix.shopapp.iscrmenabled", false)
        // Either branch yields exactly one flow, so the list has the same length whichever way the
        // flag is set.
        val crmFlowOrAlternate = if (isCrmEnabled) {
            flow<Any?> { CrmMemberTierFlow(ConfigManager.getShopId()).collectInto(this) }
                .catch { CrmMemberTierErrorFlow(this@BrivaNorViewModel)(this, it) }
        } else {
            CrmMemberTierDataFlow()
        }
        flows.add(crmFlowOrAlternate)
        flows.add(MemberInfoFlow(ConfigManager.getShopId())
            .catch { PersonalInfoFlow().onError(this, it) })
        val refereeInfoFlow = flow<Any?> { RefereeProfileCollector(ConfigManager.getShopId())(this) }
        flows.add(refereeInfoFlow.catch { EmployeeReferralInfoHandler().handle(this) })
        flows.add(vipCustomLinkSettingsFlow(ConfigManager.getShopId())
            .catch { CustomLinkSettingsErrorHandler(this@BrivaNorViewModel).handle() })

        flows.add(flow<Any?> { loadNonVipOpenCardStatus(ConfigManager.getShopId(), AppUtils.getVersionName()) }
            .catch { NonVipPresentErrorFlow(this@BrivaNorViewModel)(this, it) })
        flows.add(getOpenCardPresentStatus(ConfigManager.getShopId(), AppUtils.getVersionName())
            .catch { this@BrivaNorViewModel.openCardPresentErrorFlow() })
        flows.add(BirthdayPresentStatusFlow(ConfigManager.getShopId(), AppUtils.getVersionName()).flow()
            .catch { BirthdayPresentFlowCollector(this@BrivaNorViewModel)(this, it) })
        flows.add(getOpenCardValidation(ConfigManager.getShopId())
            .catch { this@BrivaNorViewModel.openCardV2PresentErrorFlow() })
        // Reads the same preference key again instead of reusing isCrmEnabled.
        val crmCardFlow = if (sharedPref.getBoolean("com.torlanix.shopapp.iscrmenabled", false)) {
            flow<Any?> { CrmShopMemberCardInfoFlow(ConfigManager.getShopId())(this) }
                .catch { with(CrmShopMemberCardFlowLambda(this@BrivaNorViewModel)) { invoke(it) } }
        } else {
            CrmShopMemberCardFlow()
        }
        flows.add(crmCardFlow)
        flows.add(flow<Any?> { ShippingStatusCollector(ConfigManager.getShopId())(this) }
            .catch { ShippingStatusErrorHandler(this@BrivaNorViewModel)(this, it) })
        flows.add(flow<Any?> { MemberPresentWithPurchaseFlow(ConfigManager.getShopId())(this) }
            .catch { MemberPresentFlowLambda(this@BrivaNorViewModel)(this, it) })

        val isFetcherEnabled = ConfigManager.isFetcherEnabled()

        // This flow is added without an error handler
        accountSettingsResponse = if (!isFetcherEnabled) {
            // With the fetcher disabled the flow comes from StoreCreditAccountFlow; otherwise the
            // request also carries the switch language from localeConfig.
            StoreCreditAccountFlow()()
        } else {
            flow<Any?> { with(StoreCreditAccountContinuation(ConfigManager.getShopId(), localeConfig.getSwitchLanguage2())) { invoke() } }
        }

        // Having no catch of its own, an exception from this flow propagates to whatever collects
        // the combined flow.
        flows.add(accountSettingsResponse)
        flows.add(RewardPointListFlow(ConfigManager.getShopId()).flow()
            .catch { RewardPointEntryFlow()(this, it) })

        // The cast is unchecked: generics are erased at runtime, so it always succeeds and the
        // element types are not verified.
        @Suppress("UNCHECKED_CAST")
        val flowArray = flows.toTypedArray() as Array<Flow<Any>>
        // Passing the view model lets the combiner post results into the holders above.
        return BrivaNorCombineFlow(flowArray, this@BrivaNorViewModel)
    }

    /**
     * Builds the member card, promotion and loyalty point flows and combines them.
     */
    suspend fun loadTierFlows(): BrivaNorFlowArray {
        // Errors from the stamp point request are replaced by what StampPointInfoFlowLambda does
        // with the exception.
        var groupedFlow = StampPointDataFlow(ConfigManager.getShopId())
            .catch { with(StampPointInfoFlowLambda()) { invoke(it) } }

        // Only with isMemberFlagTwo on is card meta fetched remotely; otherwise a default flow
        // stands in.
        val memberCardFlow = if (!ConfigManager.isMemberFlagTwo()) {
            MembershipCardMetaDefaultFlow()
        } else {
            fetchMemberCardMetaFlow()
                .catch<Any?> { MembershipCardMetaFlow()(this, it) }
        }

        val personalInfo: MemberPersonalInfoWrapper = repo.presentStatusStore.pendingRequest
        val cardCode = personalInfo.memberDefaultCard?.code

        // The detail request for a specific card runs only when the flag is on and the member has
        // a default card code; for example, a member without a default card falls back to
        // MemberCardsDetailCollector with no code list.
        val cardDetailsFlow = if (!ConfigManager.isMemberFlagTwo() || cardCode == null) {
            flow<Any?> { MemberCardsDetailCollector()(this) }
        } else {
            flow<Any?> { MemberCardsDetailFlow(listOf(cardCode)).collect(this) }
                .catch { memberCardsDetailFallback(it) }
        }

        val equivalentExchangeFlow = flow<Any?> {
            MemberCollectionIdsSuspendFunction(
                repo = repo,
                request = ErrorCodeFormatter.PageType.BrivaNor
            )(this)
        }
        // Falls back to 0 when the tier data or its Data is null.
        val memberCardId = repo.presentStatusStore.memberTierData?.Data?.MemberCardId ?: 0
        val promotionListFlow = ShopPromotionDiscountFlow("Newest", "All", "AndroidApp", memberCardId)
            .catch { PromotionListErrorFlow(this@BrivaNorViewModel)(this, it) }

        // The display setting stored by an earlier load decides whether loyalty points are
        // requested at all.
        val loyaltyPointsFlow = if (repo.presentStatusStore.displaySettings.Data.IsShowLoyaltyPointInfo) {
            loyaltyPointsFlow(ConfigManager.getShopId())
                .catch { with(LoyaltyPointsFlow()) { onLoyaltyPointsError(it) } }
        } else {
            flow { LoyaltyPointsFlow3() }
        }

        // The order of additions fixes the array order; equivalentExchangeFlow is built before the
        // promotion flow but placed last.
        val flows = ArrayList<Flow<Any?>>()
        flows.add(groupedFlow)
        flows.add(memberCardFlow)
        flows.add(cardDetailsFlow)
        flows.add(promotionListFlow)
        flows.add(loyaltyPointsFlow)
        flows.add(equivalentExchangeFlow)
        val array = flows.toTypedArray()

        return BrivaNorFlowArray(array, personalInfo, this)
    }

    /**
     * Combines host, API code, a fixed value and the BrivaNor page type into the code the
     * exception carries; the exception is returned, not thrown.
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
        // Launched in viewModelScope, so the reload is cancelled when the view model is cleared;
        // each call starts its own reload.
        viewModelScope.launch {
            FetchBrivaNorDataCoroutine(false, this@BrivaNorViewModel).execute()
        }
    }

    /** Binds the member to the LINE account of the access token; errors are shown. */
    fun bindLineMember(accessToken: String) {
        viewModelScope.launch {
            // Here this is the coroutine scope, so this calls a three-argument bindLineMember, not
            // this one-argument method again.
            this.bindLineMember(this@BrivaNorViewModel, accessToken, true)
        }
    }

    /** Logs the member out on the server; the banner reloads whether or not that succeeds. */
    suspend fun endSession(needToastErrorMsg: Boolean) {
        // Suspends in the caller's coroutine rather than launching in viewModelScope.
        endSessionCoroutine(this, needToastErrorMsg)
    }

    /** Uploads the edited member photo (jpg bytes). */
    fun uploadMemberPhoto(imageBytes: ByteArray) {
        viewModelScope.launch {
            // Launched in viewModelScope; each call uploads the given bytes as a separate job.
            with(UploadMemberPhotoCoroutine(true, this@BrivaNorViewModel, imageBytes)) { run() }
        }
    }
}
