package com.torlanix.base.config

import app.resource.ids.InfoRes
import remoteconfig.RemoteConfig

/**
 * Every value is computed once, on first read, and then kept for the life of the process; later
 * changes to the backing config are not seen here.
 */
object AppConfig {
    val serverHost by lazy { commonConfig.serverHost }
    val serverUrl by lazy { commonConfig.serverUrl }
    val applicationId by lazy { commonConfig.packageType }
    val useProxy by lazy { commonConfig.isUseProxy }
    val serverRegion by lazy { commonConfig.serverRegion }

    val deviceCacheOffline by lazy { configHolder.deviceCacheOffline }
    val isWishListEnable by lazy { configHolder.isWishListEnable }
    val cdnServer by lazy { configHolder.cdnServer }
    val cdnRegion by lazy { configHolder.cdnRegion }
    val cdnVersion by lazy { configHolder.cdnVersion }
    val outerMemberCode by lazy { configHolder.outerMemberCode }
    val appProxyLogger by lazy { configHolder.appProxyLogger }
    val appProxyLoggerDomain by lazy { configHolder.appProxyLoggerDomain }
    val apiGatewayEndpoint by lazy { configHolder.apiGatewayEndpoint }
    val globalStyleData by lazy { configHolder.globalStyleData }
    val isPatternCMS by lazy { configHolder.isPatternCMS }
    val isActivityPatternCMS by lazy { configHolder.isActivityPatternCMS }
    val isStoreStockEnabled by lazy { configHolder.storeStockEnabled }
    val stripeConfiguration by lazy { configHolder.stripeConfiguration }
    val updateCurrencyRateIntervalSec by lazy { configHolder.updateCurrencyRateIntervalSec }
    val firebaseStorageUrl by lazy { configHolder.firebaseStorageUrl }
    val inAppUpdateEnabled by lazy { configHolder.inAppUpdateEnabled }
    /**
     * True only when both the holder setting and the feature flag are on.
     */
    val isPinnedFABAnimationEnabled: Boolean by lazy {
        configHolder.isPinnedFABAnimationEnabled && featureFlagLazy.value
    }

    val isMemberFlagOn: Boolean by lazy { systemData.memberFlag }
    /**
     * The wallet needs both the system switch and the holder flag; either one off disables it.
     */
    val isWalletEnabled: Boolean by lazy {
        systemData.walletSwitch && configHolder.walletEnabledFlag
    }

    val storeId by lazy { serviceHolder.storeId }
    val isPin4WEnable by lazy { cmsConfig.isPin4WEnable }

    val isRCOnePointEnable by lazy { reactConfig.isRCOnePointEnable }
    val isRcShippingSelectorEnable by lazy { reactConfig.isRcShippingSelectorEnable }
    val isRcPreOrderEnable by lazy { reactConfig.isRcPreOrderEnable }
    val isRcNewAddressPageEnable by lazy { reactConfig.isRcNewAddressPageEnable }

    val environmentName by lazy { environmentConfig.environmentName }
    val environmentDisplayName by lazy { environmentConfig.environment.displayName }
    val environmentMode by lazy { environmentConfig.mode }
    val environmentEnvId by lazy { environmentConfig.environment.envId }

    val currencyRateValue by lazy { apiClient.currencyRateData.currencyRateValue }

    /**
     * Keyed by base currency; if two entries share one, associateBy keeps the last one's rates.
     */
    val currencyRateMap by lazy {
        apiClient.currencyRateData.currencyRateList.associateBy(
            { it.baseCurrency },
            { it.rates }
        )
    }

    /**
     * Falls back to "#F0F0F0" whenever the theme color lookup reports no result.
     */
    val themeColor: String by lazy {
        var str = "#F0F0F0"
        if (themeColorLazy.value.result) {
            str = themeColorLazy.value.themeColorInfo.colorHex
        }
        str
    }

    val isDeviceQaEnvironment: Boolean by lazy {
        // Case-insensitive, so "QA" and "Qa" also count.
        buildInfoLazy.value.env.equals("qa", true)
    }

    /**
     * 8 and 4 match Android's View.GONE and View.INVISIBLE.
     */
    val deviceVisibility: Int by lazy {
        if (DeviceChecker(context).isSupported()) 8 else 4
    }

    val nyDeviceInfo by lazy { NyDeviceInfo(context) }

    val remoteConfig by lazy {
        RemoteConfig(context, loadJsonObject(InfoRes.info))
    }
}
