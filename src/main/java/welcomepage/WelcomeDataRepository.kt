package welcomepage

import android.content.Context
import api.GraphQLApiClient
import app.memberprofile.BrivaNorPreferences
import com.torlanix.base.config.ConfigManager
import com.facebook.applinks.AppLinkData
import com.torlanix.graphql.api.AppSettingsQuery
import com.torlanix.graphql.api.AppStateQuery
import com.torlanix.graphql.api.LoginStateQuery
import app.config2.ContentType
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import facebooksdk.AppLinkCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import talvirel.TemplatePrefs
import api.WebApiClient
import api.AppCdnServiceHolder
import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import apiinit.unwrapBody
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.language.AvailableLanguage
import velreto.ddca.DdcaManager
import app.cms2.DCForceWebViewList
import app.cms2.LoginCheckItem
import app.cms2.PageInfo
import app.cms2.PlatformInfo
import app.cms2.RemoteConfig
import app.cms2.RemoteConfigWrapper
import app.cms2.Rule
import com.torlanix.graphql.api.remoteConfig.Android_getRemoteConfig_welcomePageQuery
import com.torlanix.graphql.api.WelcomeComposeQuery
import app.cms2.CmsState
import app.cms2.DisplayStoreListSetting
import app.cms2.MemberCardLevelCmsState
import app.cms2.MemberCardLevelData
import app.cms2.PromoteCodeSetting
import app.cms2.ReferrerInfo
import app.cms2.ShopContract
import app.cms2.ShopContractSetting
import app.cms2.ShopStaticSetting
import app.cms2.WelcomeComposeData
import app.metafield.RawValue

/**
 * Data source of the welcome page: reads the shop's app settings and the stored member and device
 * data.
 */
class WelcomeDataRepository(val context: Context) {

    val brivaNor: BrivaNorPreferences = BrivaNorPreferences(context)

    /**
     * Throws when the response carries no app settings, so none of them are applied.
     */
    suspend fun fetchAppProfile(): WelcomeAppProfile {
        val response = GraphQLApiClient.query(AppSettingsQuery(ConfigManager.getShopId()))
        val settings = (response.data as? AppSettingsQuery.Data)?.appState?.mobileAppSettings
            ?: throw IllegalStateException("WelcomePage: app settings not found")
        return WelcomeAppProfile.fromBff(settings)
    }

    /**
     * The shop's web API status; any status but "online" comes with the message the welcome page
     * shows. Throws when the response carries no status.
     */
    suspend fun getAppNotificationData(): AppStateQuery.WebAPIStatus {
        val response = GraphQLApiClient.query(AppStateQuery())
        return (response.data as? AppStateQuery.Data)?.appState?.webAPIStatus
            ?: throw IllegalStateException("WelcomePage: app state not found")
    }

    /**
     * Asks Facebook for the deferred app link of this install; [callback] gets its target URI, or
     * null when there is none.
     */
    fun fetchFbDeepLink(callback: AppLinkCallback) {
        AppLinkData.fetchDeferredAppLinkData(context, callback)
    }

    /** The shop's language and currency settings, for this app version. */
    suspend fun fetchAvailableLanguage(): AvailableLanguage =
        WebApiClient.webCdnService.getShopAvailableLanguages(AppConfig.appVersionName).unwrapBody()

    /** The URLs the app must not download from (the CDN's download block list). */
    suspend fun fetchListConfig(): List<String> =
        AppCdnServiceHolder.appCdnService.getDownloadUrlBlockList().unwrapBody().urls.orEmpty()

    /** The URL prefixes that open in the external browser (the CDN's external-browser list). */
    suspend fun fetchS3Tasks(): List<String> =
        AppCdnServiceHolder.appCdnService.getExternalBrowserList().unwrapBody().urls.orEmpty()

    /**
     * The app CDN's non-Google-Play record of this shop's app, or null when the CDN has none (or
     * answers with an error).
     */
    suspend fun fetchNonGooglePlay(): NonGooglePlay? {
        val response = AppCdnServiceHolder.appCdnService.getNonGooglePlayInfo(AppConfig.countryCode, ConfigManager.getShopId())
        return if (response.isSuccessful) response.body() else null
    }

    /**
     * The shop's adult-content censor settings, from the app CDN's config file of this shop
     * (file name: [CENSOR_INFO_FILE]). Throws when the CDN answers with an error.
     */
    suspend fun fetchCensorInfo(): CensorInfo =
        AppCdnServiceHolder.appCdnService.getCensorInfo(
            AppConfig.countryCode, ConfigManager.getShopId().toString(), CENSOR_INFO_FILE
        ).unwrapBody()

    /**
     * The shop's Android remote config. The welcome-page query carries only the session
     * management, search order, Zendesk button, currency-rate, store stock and DC force-WebView settings; every
     * other field keeps the value the app already holds (ConfigManager's remote config), so
     * RemoteConfigTask writes nothing stored back as a default. The persisted-query flag is not
     * carried either and stays as held. A response without the Android config gives a null
     * [RemoteConfigWrapper.remoteConfig].
     */
    suspend fun fetchRemoteConfig(): RemoteConfigWrapper {
        val response = GraphQLApiClient.query(Android_getRemoteConfig_welcomePageQuery(ConfigManager.getShopId()))
        val remote = (response.data as? Android_getRemoteConfig_welcomePageQuery.Data)
            ?.remoteConfig?.asAndroidRemoteConfig
            ?: return RemoteConfigWrapper(null, ConfigManager.isSkuFeatureEnabled)
        val held = ConfigManager.getRemoteConfig()
        val config = RemoteConfig(
            isBoardModuleEnabled = held.boardModuleEnabled,
            isInAppUpdateEnabled = held.inAppUpdateEnabled,
            isBrandIdentityFixed = held.brandIdentityFixed,
            isRecaptchaEnabled = held.recaptchaEnabled,
            isSessionManagementEnabled = remote.sessionManagement?.isEnable ?: held.sessionManagementEnabled,
            sessionManagementLoginCheckList = remote.sessionManagement?.checkItems
                ?.mapNotNull { item ->
                    val path = item.path ?: return@mapNotNull null
                    LoginCheckItem(path, item.logoutReturnCode ?: return@mapNotNull null)
                }
                ?: held.sessionManagementLoginCheckList,
            isAppProxyLoggerEnabled = held.appProxyLoggerEnabled,
            appProxyLoggerDomain = held.appProxyLoggerDomain,
            appProxyLoggerAcceptEvents = held.appProxyLoggerAcceptEvents.filterValues { it }.keys.toList(),
            isNonHttpsExternalBrowserEnabled = held.nonHttpsExternalBrowserEnabled,
            isDefaultPreciseSearch = held.defaultPreciseSearch,
            isSmartTagEnabled = held.smartTagEnabled,
            searchOrderByList = remote.searchConfig?.orderByList ?: held.searchOrderByList,
            isThirdPartyLoginWithCCTEnable = held.thirdPartyLoginWithCCTEnable,
            isStoreStockEnabled = remote.storeStock?.isEnable ?: held.storeStockEnabled,
            homePageMemberCardModuleEnabled = held.homePageMemberCardModuleEnabled,
            cmsHeaderALayoutType = held.cmsHeaderALayoutType,
            pinnedFABAnimationEnabled = held.pinnedFABAnimationEnabled,
            omnichatFABIsEnable = held.omnichatFABIsEnable,
            omnichatAppKey = held.omnichatAppKey,
            omnichatSsoKey = held.omnichatSsoKey,
            zendeskFABIsEnable = remote.zendeskFABConfig?.isEnable ?: held.zendeskFABIsEnable,
            zendeskChannelKey = remote.zendeskFABConfig?.channelKey ?: held.zendeskChannelKey,
            cmsAutoRotateTimer = held.cmsAutoRotateTimer.toDouble(),
            updateCurrencyRateIntervalSec = remote.updateCurrencyRateConfig?.intervalSec ?: held.updateCurrencyRateIntervalSec,
            updateCurrencyRateShouldFrequentlyUpdate = remote.updateCurrencyRateConfig?.shouldFrequentlyUpdate
                ?: held.updateCurrencyRateShouldFrequentlyUpdate,
            monitorLaunchTimeIsEnable = held.monitorLaunchTimeIsEnable,
            monitorLaunchTimeWarningThreshold = held.monitorLaunchTimeWarningThreshold,
            monitorLaunchTimeCriticalThreshold = held.monitorLaunchTimeCriticalThreshold,
            monitorApiResponseTimeIsEnable = held.monitorApiResponseTimeIsEnable,
            monitorApiResponseTimeExcludedAppVersions = held.monitorApiResponseTimeExcludedAppVersions,
            monitorApiResponseTimeWarningThreshold = held.monitorApiResponseTimeWarningThreshold,
            monitorApiResponseTimeCriticalThreshold = held.monitorApiResponseTimeCriticalThreshold,
            // Null outfit values leave the stored ones untouched (RemoteConfigTask skips them).
            outfitModuleIsEnable = null,
            outfitModuleName = null,
            outfitModuleMetaData = held.outfitMetaData,
            dcForceWebViewList = remote.dcForceWebViewList?.platformInfo?.let { info ->
                DCForceWebViewList(
                    PlatformInfo(
                        forceEnable = info.forceEnable ?: false,
                        rule = info.rule?.let { Rule(it.ecAppVersion) },
                        pageInfo = info.pages.orEmpty().mapNotNull { page ->
                            val path = page.path ?: return@mapNotNull null
                            PageInfo(page.forceEnable ?: false, path, page.rule?.let { Rule(it.ecAppVersion) })
                        }
                    )
                )
            } ?: held.dcForceWebViewList ?: DCForceWebViewList(PlatformInfo()),
            featureFlags = remote.featureFlags.orEmpty().mapNotNull { flag -> (flag.isEnable ?: flag.value)?.let { flag.name to it } }.toMap()
        )
        return RemoteConfigWrapper(config, ConfigManager.isSkuFeatureEnabled)
    }

    /**
     * The server's view of this device's member session ("Logout" when the server has ended it),
     * or null when the response carries no status.
     */
    suspend fun checkLoginStatus(): String? {
        val response = GraphQLApiClient.query(LoginStateQuery())
        return (response.data as? LoginStateQuery.Data)?.welcomePage?.loginMemberStatus?.status
    }

    /** The logged-in member's VIP data, asked for with the location member switch of the build. */
    suspend fun fetchMemberData(): VipMemberDataRoot =
        WebApiClient.webApiService.getVipInfo(
            ConfigManager.getShopId(),
            ConfigManager.isContentTypeEnabled(ContentType.LocationMember)
        ).unwrapBody()

    /**
     * The logged-in member's profile fields (the member form items) of member card [cardId], asked
     * for outside the binding flow (rule 0) with the address as drop-down lists.
     */
    suspend fun fetchMemberItems(cardId: Long): VipMemberItemData =
        WebApiClient.webApiService.getVIPMemberItem(
            ConfigManager.getShopId(), cardId, 0, AppConfig.appVersionName, true
        ).unwrapBody()

    /**
     * The welcome page's shop sections (contract, CRM setting, static auth settings, CMS state,
     * invite code setting, referrer, store list setting, member card levels and key values). A
     * section the response leaves out is null, so its stored value is kept; a response without the
     * welcome page throws.
     */
    suspend fun loadWelcomeData(): WelcomeComposeData {
        val response = GraphQLApiClient.query(WelcomeComposeQuery(ConfigManager.getShopId()))
        val page = (response.data as? WelcomeComposeQuery.Data)?.welcomePage
            ?: throw IllegalStateException("WelcomePage: welcome data not found")
        return WelcomeComposeData(
            shopContract = page.shopContract?.let {
                ShopContract(locationMember = it.locationMember ?: false, memberModule = it.memberModule ?: false)
            },
            shopContractSetting = page.shopContractSetting?.let { ShopContractSetting(it.isCrmEnable ?: false) },
            shopStaticSetting = page.shopStaticSetting?.let {
                ShopStaticSetting(it.isThirdPartyBasedAuthEnabled, it.isThirdPartyAppSSOEnabled ?: false)
            },
            cmsState = page.cmsState?.let {
                CmsState(
                    state = it.state,
                    themeColorInfo = it.themeColorInfo.toKeyValues().orEmpty(),
                    globalStyleData = it.globalStyleData.toKeyValues().orEmpty(),
                    isShowTagCategory = it.isShowTagCategory ?: false
                )
            },
            promoteCodeSetting = page.promoteCodeSetting?.isMGOEnabled?.let { PromoteCodeSetting(it) },
            referrerInfo = page.referrerInfo?.shopName?.let { ReferrerInfo(it) },
            displayStoreListSetting = page.displayStoreListSetting?.isEnabled?.let { DisplayStoreListSetting(it) },
            memberCardLevelDataList = page.memberCardLevelDataList?.mapNotNull { level ->
                MemberCardLevelData(
                    level = level?.level ?: return@mapNotNull null,
                    cmsState = level.cmsState?.let {
                        MemberCardLevelCmsState(
                            it.themeColorInfo.toKeyValues().orEmpty(),
                            it.globalStyleData.toKeyValues().orEmpty()
                        )
                    },
                    homePageMemberCardModule = level.homePageMemberCardModule.toKeyValues()
                )
            },
            homePageMemberCardModuleConfig = page.homePageMemberCardModuleConfig.toKeyValues()
        )
    }

    /** A JSON object value as its key/value map (null entries left out); null when it is not an object. */
    private fun RawValue?.toKeyValues(): Map<String, Any>? =
        (this?.raw as? Map<*, *>)?.entries
            ?.mapNotNull { (key, value) -> if (key is String && value != null) key to value else null }
            ?.toMap()

    /** The logged-in member's CRM member tier (its card level). */
    suspend fun loadCrmMemberTier(): CrmMemberTierData =
        WebApiClient.webApiService.getCrmMemberTier(ConfigManager.getShopId()).unwrapBody()

    /** Where the product card template fields of the shop are kept between launches. */
    fun preferenceStore(): TemplatePrefs = TemplatePrefs(context)

    suspend fun loadDeviceId(dispatcher: CoroutineDispatcher): String = withContext(dispatcher) {
        DdcaManager.getInstance(context).loadDeviceId()
    }

    companion object {
        /** The censor config file's name under the shop's CDN config folder (an assumption: no source names it). */
        private const val CENSOR_INFO_FILE = "adultcensor.json"
    }
}
