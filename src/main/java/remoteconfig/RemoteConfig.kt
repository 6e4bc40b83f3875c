package remoteconfig

import android.content.Context
import android.content.SharedPreferences
import app.cms2.DCForceWebViewList
import app.cms2.LoginCheckItem
import app.cms2.OutfitMetaData
import app.config2.GlobalStyleData
import app.sharedprefs.PreferenceDelegate
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torlanix.base.config.FeatureFlagConfig

/**
 * The remote config of the shop, as last fetched on the welcome page (RemoteConfigTask writes it).
 * Scalar values live in the "com.torlanix.base.config.remoteconfig" preferences, so they survive a
 * restart; lists and objects are kept for the running process and stored as Gson JSON text.
 * [info] is the build's raw/info.json; it supplies the values the remote config does not carry
 * (the CMS global style, the outfit module defaults).
 */
class RemoteConfig(context: Context, private val info: JsonObject) {

    val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.base.config.remoteconfig", Context.MODE_PRIVATE)

    private val gson = Gson()

    var brandIdentityFixed: Boolean by PreferenceDelegate(prefs, key("o2oFeature.brandIdentityType.isFixed"), false)
    var boardModuleEnabled: Boolean by PreferenceDelegate(prefs, key("boardModule.isEnable"), false)
    var customUIEnabled: Boolean by PreferenceDelegate(prefs, key("customUI.isEnable"), false)
    var inAppUpdateEnabled: Boolean by PreferenceDelegate(prefs, key("inAppUpdate.isEnable"), false)
    var recaptchaEnabled: Boolean by PreferenceDelegate(prefs, key("reCaptcha.isEnable"), false)
    var sessionManagementEnabled: Boolean by PreferenceDelegate(prefs, key("sessionManagement.isEnable"), false)
    var nonHttpsExternalBrowserEnabled: Boolean by PreferenceDelegate(prefs, key("nonHttpsExternalBrowser.isEnable"), false)
    var appProxyLoggerEnabled: Boolean by PreferenceDelegate(prefs, key("appProxyLogger.isEnable"), false)
    var appProxyLoggerDomain: String by PreferenceDelegate(prefs, key("appProxyLogger.domain"), "")
    var defaultPreciseSearch: Boolean by PreferenceDelegate(prefs, key("search.isDefaultPreciseSearch"), false)
    var smartTagEnabled: Boolean by PreferenceDelegate(prefs, key("smartTag.isEnable"), false)
    var thirdPartyLoginWithCCTEnable: Boolean by PreferenceDelegate(prefs, key("thirdPartyLoginWithCCT.isEnable"), false)
    var storeStockEnabled: Boolean by PreferenceDelegate(prefs, key("storeStock.isEnable"), false)
    var homePageMemberCardModuleEnabled: Boolean by PreferenceDelegate(prefs, key("cmsExtendedSettings.homePageMemberCardModuleEnabled"), false)
    var cmsHeaderALayoutType: String by PreferenceDelegate(prefs, key("cmsExtendedSettings.cmsHeaderALayoutType"), "")
    var pinnedFABAnimationEnabled: Boolean by PreferenceDelegate(prefs, key("cmsExtendedSettings.pinnedFABAnimationEnabled"), false)
    var omnichatFABIsEnable: Boolean by PreferenceDelegate(prefs, key("cmsExtendedSettings.omnichatFABConfig.isEnable"), false)
    var omnichatAppKey: String by PreferenceDelegate(prefs, key("cmsExtendedSettings.omnichatFABConfig.appKey"), "")
    var omnichatSsoKey: String by PreferenceDelegate(prefs, key("cmsExtendedSettings.omnichatFABConfig.ssoKey"), "")
    var zendeskFABIsEnable: Boolean by PreferenceDelegate(prefs, key("cmsExtendedSettings.zendeskFABConfig.isEnable"), false)
    var zendeskChannelKey: String by PreferenceDelegate(prefs, key("cmsExtendedSettings.zendeskFABConfig.channelKey"), "")
    var updateCurrencyRateIntervalSec: Int by PreferenceDelegate(prefs, key("updateCurrencyRate.intervalSec"), 0)
    var updateCurrencyRateShouldFrequentlyUpdate: Boolean by PreferenceDelegate(prefs, key("updateCurrencyRate.shouldFrequentlyUpdate"), false)
    var monitorLaunchTimeIsEnable: Boolean by PreferenceDelegate(prefs, key("monitorLaunchTime.isEnable"), false)
    var monitorLaunchTimeWarningThreshold: Int by PreferenceDelegate(prefs, key("monitorLaunchTime.warningThreshold"), 0)
    var monitorLaunchTimeCriticalThreshold: Int by PreferenceDelegate(prefs, key("monitorLaunchTime.criticalThreshold"), 0)
    var monitorApiResponseTimeIsEnable: Boolean by PreferenceDelegate(prefs, key("monitorApiResponseTime.isEnable"), false)
    var monitorApiResponseTimeWarningThreshold: Int by PreferenceDelegate(prefs, key("monitorApiResponseTime.warningThreshold"), 0)
    var monitorApiResponseTimeCriticalThreshold: Int by PreferenceDelegate(prefs, key("monitorApiResponseTime.criticalThreshold"), 0)

    /** Settings of the app's own data handling, stored beside the fetched ones. */
    var deviceCacheOffline: Boolean by PreferenceDelegate(prefs, key("deviceCacheOffline"), false)
    var isWishListEnable: Boolean by PreferenceDelegate(prefs, key("wishList.isEnable"), false)
    var cdnRegion: String by PreferenceDelegate(prefs, key("cdn.region"), "")
    var cdnVersion: String by PreferenceDelegate(prefs, key("cdn.version"), "")
    var apiGatewayEndpoint: String by PreferenceDelegate(prefs, key("apiGateway.endpoint"), "")
    var isPatternCMS: Boolean by PreferenceDelegate(prefs, key("cms.isPattern"), false)
    var isActivityPatternCMS: Boolean by PreferenceDelegate(prefs, key("cms.isActivityPattern"), false)
    var firebaseStorageUrl: String by PreferenceDelegate(prefs, key("firebase.storageUrl"), "")
    var walletEnabledFlag: Boolean by PreferenceDelegate(prefs, key("wallet.isEnable"), false)

    /** Switches of the React-built checkout pages. */
    var isRCOnePointEnable: Boolean by PreferenceDelegate(prefs, key("rc.onePoint.isEnable"), false)
    var isRcShippingSelectorEnable: Boolean by PreferenceDelegate(prefs, key("rc.shippingSelector.isEnable"), false)
    var isRcPreOrderEnable: Boolean by PreferenceDelegate(prefs, key("rc.preOrder.isEnable"), false)
    var isRcNewAddressPageEnable: Boolean by PreferenceDelegate(prefs, key("rc.newAddressPage.isEnable"), false)

    val appProxyLogger: Boolean get() = appProxyLoggerEnabled

    val isPinnedFABAnimationEnabled: Boolean get() = pinnedFABAnimationEnabled

    val isHomePageMemberCardModuleEnabled: Boolean get() = homePageMemberCardModuleEnabled

    val isSmartTagEnabled: Boolean get() = smartTagEnabled

    var sessionManagementLoginCheckList: List<LoginCheckItem> = emptyList()

    /** Event name to true for each event the app proxy logger accepts. */
    var appProxyLoggerAcceptEvents: Map<String, Boolean> = emptyMap()

    var searchOrderByList: List<String> = emptyList()

    var monitorApiResponseTimeExcludedAppVersions: List<String> = emptyList()

    var dcForceWebViewList: DCForceWebViewList? = null

    /** Stored as a float by RemoteConfigTask; seconds between carousel pages, 0 for no rotation. */
    val cmsAutoRotateTimer: Float
        get() = prefs.getFloat(key("cmsExtendedSettings.cmsAutoRotateTimer"), 0f)

    /** The outfit module's merchants, kept as Gson JSON text; empty when none was stored. */
    val outfitMetaData: List<OutfitMetaData>
        get() {
            val json = prefs.getString(key("outfitModule.metaData"), null) ?: return emptyList()
            return gson.fromJson(json, object : TypeToken<List<OutfitMetaData>>() {}.type) ?: emptyList()
        }

    /** The CMS global style of the build's config, or null when info.json has none. */
    val globalStyleData: GlobalStyleData? by lazy {
        info.getAsJsonObject("raw")?.getAsJsonObject("cmsState")?.get("globalStyleData")
            ?.let { gson.fromJson(it, GlobalStyleData::class.java) }
    }

    /** The global setting of the build's config (info.json raw/globalSetting): defaults of values the remote config may leave unset. */
    val globalSetting: GlobalSettingDefaults by lazy {
        GlobalSettingDefaults(info.getAsJsonObject("raw")?.getAsJsonObject("globalSetting"))
    }

    /** Reads the outfit module defaults; null when the build's global setting lacks the key. */
    class GlobalSettingDefaults(private val json: JsonObject?) {
        fun outfitModuleEnabled(): Boolean? =
            json?.get("outfitModuleConfig/isEnabled")?.takeIf { it.isJsonPrimitive }?.asBoolean

        fun outfitModuleName(): String? =
            json?.get("outfitModuleConfig/module")?.takeIf { it.isJsonPrimitive }?.asString
    }

    /** True once a remote config has been stored on this device. */
    fun isInitialized(): Boolean = prefs.all.isNotEmpty()

    /** The feature flags of the remote config (names under "featureFlags"). */
    fun featureFlagConfig(): FeatureFlagConfig = FeatureFlagConfig(prefs, key("featureFlags"))

    private fun key(name: String): String = "com.torlanix.base.config.remoteconfig.$name"
}
