package welcomepage

import android.content.Context
import api.GraphQLApiClient
import app.memberprofile.BrivaNorPreferences
import com.torlanix.base.config.ConfigManager
import com.facebook.applinks.AppLinkData
import com.torlanix.graphql.api.AppSettingsQuery
import com.torlanix.graphql.api.AppStateQuery
import com.torlanix.graphql.api.LoginStateQuery
import app.config2.ContentType2
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberItemData
import facebooksdk.AppLinkCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import talvirel.TemplatePrefs
import api.WebApiClient
import api.AppCdnServiceHolder
import com.torlanix.data.model.censor.NonGooglePlay
import apiinit.unwrapBody
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.language.AvailableLanguage
import velreto.ddca.DdcaManager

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
            ConfigManager.isContentTypeEnabled(ContentType2.LocationMember)
        ).unwrapBody()

    /**
     * The logged-in member's profile fields (the member form items) of member card [cardId], asked
     * for outside the binding flow (rule 0) with the address as drop-down lists.
     */
    suspend fun fetchMemberItems(cardId: Long): VipMemberItemData =
        WebApiClient.webApiService.getVIPMemberItem(
            ConfigManager.getShopId(), cardId, 0, AppConfig.appVersionName, true
        ).unwrapBody()

    /** The logged-in member's CRM member tier (its card level). */
    suspend fun loadCrmMemberTier(): CrmMemberTierData =
        WebApiClient.webApiService.getCrmMemberTier(ConfigManager.getShopId()).unwrapBody()

    /** Where the product card template fields of the shop are kept between launches. */
    fun preferenceStore(): TemplatePrefs = TemplatePrefs(context)

    suspend fun loadDeviceId(dispatcher: CoroutineDispatcher): String = withContext(dispatcher) {
        DdcaManager.getInstance(context).loadDeviceId()
    }
}
