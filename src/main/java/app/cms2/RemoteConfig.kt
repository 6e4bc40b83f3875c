/*
 * Holds the remote settings the app reads at runtime: module and feature switches, warning and
 * critical thresholds for launch and API response timing, the currency-rate refresh interval, keys
 * for the Omnichat and Zendesk floating buttons, and lists such as accepted logger events and
 * search orders. Gson fills it from JSON. Each @SerializedName gives the exact member name, so a
 * slash-separated name such as "reCaptcha/isEnable" is one flat key in the JSON, not a path into
 * nested objects.
 */
package app.cms2

import com.google.gson.annotations.SerializedName

data class RemoteConfig(
    @SerializedName("boardModule/isEnable")
    val isBoardModuleEnabled: Boolean,
    @SerializedName("inAppUpdate/isEnable")
    val isInAppUpdateEnabled: Boolean,
    @SerializedName("o2oFeature/brandIdentityType/isFixed")
    val isBrandIdentityFixed: Boolean,
    @SerializedName("reCaptcha/isEnable")
    val isRecaptchaEnabled: Boolean,
    @SerializedName("sessionManagement/isEnable")
    val isSessionManagementEnabled: Boolean,
    @SerializedName("sessionManagement/loginChecklist")
    val sessionManagementLoginCheckList : List<LoginCheckItem>,
    @SerializedName("appProxyLogger/isEnable")
    val isAppProxyLoggerEnabled: Boolean,
    @SerializedName("appProxyLogger/domain")
    val appProxyLoggerDomain: String,
    @SerializedName("appProxyLogger/acceptEvents")
    val appProxyLoggerAcceptEvents : List<String>,
    @SerializedName("nonHttpsExternalBrowser/isEnable")
    val isNonHttpsExternalBrowserEnabled: Boolean,
    val isDefaultPreciseSearch: Boolean,
    val isSmartTagEnabled: Boolean,
    @SerializedName("search/orderByList")
    val searchOrderByList: List<String>,
    val isThirdPartyLoginWithCCTEnable: Boolean,
    val isStoreStockEnabled: Boolean,
    @SerializedName("cmsExtendedSettings/homePageMemberCardModuleEnabled")
    val homePageMemberCardModuleEnabled: Boolean,
    @SerializedName("cmsExtendedSettings/cmsHeaderALayoutType")
    val cmsHeaderALayoutType: String,
    @SerializedName("cmsExtendedSettings/pinnedFABAnimationEnabled")
    val pinnedFABAnimationEnabled: Boolean,
    @SerializedName("cmsExtendedSettings/omnichatFABConfig/isEnable")
    val omnichatFABIsEnable: Boolean,
    @SerializedName("cmsExtendedSettings/omnichatFABConfig/appKey")
    val omnichatAppKey: String?,
    @SerializedName("cmsExtendedSettings/omnichatFABConfig/ssoKey")
    val omnichatSsoKey: String?,
    @SerializedName("cmsExtendedSettings/zendeskFABConfig/isEnable")
    val zendeskFABIsEnable: Boolean,
    @SerializedName("cmsExtendedSettings/zendeskFABConfig/channelKey")
    val zendeskChannelKey  : String?,
    @SerializedName("cmsExtendedSettings/cmsAutoRotateTimer")
    val cmsAutoRotateTimer: Double,
    @SerializedName("updateCurrencyRate/intervalSec")
    val updateCurrencyRateIntervalSec: Int,
    @SerializedName("updateCurrencyRate/shouldFrequentlyUpdate")
    val updateCurrencyRateShouldFrequentlyUpdate: Boolean,
    @SerializedName("monitorLaunchTime/isEnable")
    val monitorLaunchTimeIsEnable: Boolean,
    @SerializedName("monitorLaunchTime/warningThreshold")
    val monitorLaunchTimeWarningThreshold: Int,
    @SerializedName("monitorLaunchTime/criticalThreshold")
    val monitorLaunchTimeCriticalThreshold: Int,
    @SerializedName("monitorApiResponseTime/enableWithExcludedAppVersions/isEnable")
    val monitorApiResponseTimeIsEnable: Boolean,
    @SerializedName("monitorApiResponseTime/enableWithExcludedAppVersions/androidExcludedAppVersions")
    val monitorApiResponseTimeExcludedAppVersions: List<String>,
    @SerializedName("monitorApiResponseTime/warningThreshold")
    val monitorApiResponseTimeWarningThreshold: Int,
    @SerializedName("monitorApiResponseTime/criticalThreshold")
    val monitorApiResponseTimeCriticalThreshold: Int,
    @SerializedName("outfitModuleConfig/isEnabled")
    val outfitModuleIsEnable: Boolean?,
    @SerializedName("outfitModuleConfig/module")
    val outfitModuleName: String?,
    @SerializedName("outfitModuleConfig/metaData")
    val outfitModuleMetaData: List<OutfitMetaData>,
    @SerializedName("dcForceWebViewList")
    val dcForceWebViewList : DCForceWebViewList,
    /** The app's feature flags by name: a switch (Boolean) or a text value; none leaves the stored ones as they are. */
    @SerializedName("featureFlags/app")
    val featureFlags: Map<String, Any> = emptyMap()
)
