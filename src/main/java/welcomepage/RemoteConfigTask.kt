/*
 * Fetches remote configuration from the repository and copies it into ConfigManager's shared
 * state. The SKU flag is taken from the top-level response before anything else, so it updates
 * even when the nested remoteConfig is missing. The nested settings become in-memory fields on the
 * object from ConfigManager.getRemoteConfig. Feature flags go into its feature flag store, and a
 * few values are committed to its prefs.
 */
package welcomepage

import com.google.gson.Gson
import com.torlanix.base.config.ConfigManager

class RemoteConfigTask(private val viewModel: WelcomePageViewModel) {

    suspend fun execute() {
        val data = viewModel.repo.fetchRemoteConfig()

        ConfigManager.isSkuFeatureEnabled = data.isPersistedQueryEnabled

        // A null remoteConfig ends the task here, so every field below keeps its previous value.
        val config = data.remoteConfig ?: return
        // The run block makes the returned object the receiver, so each assignment below sets one
        // of its fields and prefs refers to its member.
        ConfigManager.getRemoteConfig().run {
            brandIdentityFixed = config.isBrandIdentityFixed
            boardModuleEnabled = config.isBoardModuleEnabled
            inAppUpdateEnabled = config.isInAppUpdateEnabled
            recaptchaEnabled = config.isRecaptchaEnabled
            sessionManagementEnabled = config.isSessionManagementEnabled
            nonHttpsExternalBrowserEnabled = config.isNonHttpsExternalBrowserEnabled
            sessionManagementLoginCheckList = config.sessionManagementLoginCheckList
            appProxyLoggerEnabled = config.isAppProxyLoggerEnabled
            appProxyLoggerDomain = config.appProxyLoggerDomain
            // Each accepted event name maps to true
            appProxyLoggerAcceptEvents = config.appProxyLoggerAcceptEvents.associateWith { true }
            defaultPreciseSearch = config.isDefaultPreciseSearch
            smartTagEnabled = config.isSmartTagEnabled
            searchOrderByList = config.searchOrderByList
            thirdPartyLoginWithCCTEnable = config.isThirdPartyLoginWithCCTEnable
            storeStockEnabled = config.isStoreStockEnabled
            homePageMemberCardModuleEnabled = config.homePageMemberCardModuleEnabled
            cmsHeaderALayoutType = config.cmsHeaderALayoutType
            pinnedFABAnimationEnabled = config.pinnedFABAnimationEnabled
            omnichatFABIsEnable = config.omnichatFABIsEnable
            // Null keys become empty strings, so these three fields never receive null from this
            // task.
            omnichatAppKey = config.omnichatAppKey.orEmpty()
            omnichatSsoKey = config.omnichatSsoKey.orEmpty()
            zendeskFABIsEnable = config.zendeskFABIsEnable
            zendeskChannelKey = config.zendeskChannelKey.orEmpty()
            updateCurrencyRateIntervalSec = config.updateCurrencyRateIntervalSec
            updateCurrencyRateShouldFrequentlyUpdate = config.updateCurrencyRateShouldFrequentlyUpdate
            monitorLaunchTimeIsEnable = config.monitorLaunchTimeIsEnable
            monitorLaunchTimeWarningThreshold = config.monitorLaunchTimeWarningThreshold
            monitorLaunchTimeCriticalThreshold = config.monitorLaunchTimeCriticalThreshold
            monitorApiResponseTimeIsEnable = config.monitorApiResponseTimeIsEnable
            monitorApiResponseTimeExcludedAppVersions = config.monitorApiResponseTimeExcludedAppVersions
            monitorApiResponseTimeWarningThreshold = config.monitorApiResponseTimeWarningThreshold
            monitorApiResponseTimeCriticalThreshold = config.monitorApiResponseTimeCriticalThreshold
            dcForceWebViewList = config.dcForceWebViewList
            // The app's feature flags, where ConfigManager.featureFlags reads them.
            featureFlagConfig().featureFlags().putFlags(config.featureFlags)

            // The rotate timer is stored as a float, so 5 becomes 5.0f, and it is written
            // synchronously with commit.
            prefs.edit().putFloat("com.torlanix.base.config.remoteconfig.cmsExtendedSettings.cmsAutoRotateTimer", config.cmsAutoRotateTimer.toFloat()).commit()

            // The optional outfit values are written only when present; a null leaves the earlier
            // stored value in prefs instead of clearing it.
            config.outfitModuleIsEnable?.let {
                prefs.edit().putBoolean("com.torlanix.base.config.remoteconfig.outfitModule.isEnable", it).commit()
            }
            config.outfitModuleName?.let {
                prefs.edit().putString("com.torlanix.base.config.remoteconfig.outfitModuleName", it).commit()
            }
            config.outfitModuleMetaData?.let {
                // The metadata object is serialized to JSON with Gson so it fits in a string
                // preference.
                val ms: String = Gson().run { toJson(it) }
                prefs.edit().putString("com.torlanix.base.config.remoteconfig.outfitModule.metaData", ms).commit()
            }
        }
    }
}
