package com.torlanix.base.config

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import app.cms2.ShopContract
import app.startup3.AppConfigAccessor
import app.resource.ids.InfoRes
import appconfig.AppConfigData
import appconfig.AppSetting
import appconfig.ConfigDelegate
import appconfig.LoginSetting
import appconfig.ModuleSetting
import appconfig.ModuleType
import appconfig.SdkConfig
import appconfig.ServerSetting
import appconfig.ShopSetting
import appconfig.ShopSettingItem
import appconfig.ShopSettingType
import appconfig.ThemeSetting
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torlanix.base.R
import com.torlanix.data.model.brivanor.WalletSettingData
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate
import com.torlanix.data.model.payments.StripeConfiguration
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import locale.LocaleHelper
import remoteconfig.RemoteConfig
import remoteconfig.RemoteFeatureConfig

/**
 * The provider of basic application config.
 *
 * Every value is computed once, on first read, and then kept for the life of the process; later
 * changes to the backing config are not seen here.
 */
@SuppressLint("StaticFieldLeak")
object AppConfig {
    val serverHost by lazy { ConfigManager.apiServerHostName }
    val serverUrl by lazy { apiServer }
    val applicationId by lazy { context.packageName }
    val useProxy by lazy { !System.getProperty("http.proxyHost").isNullOrEmpty() }
    val serverRegion by lazy { countryCode }

    val deviceCacheOffline by lazy { configHolder.deviceCacheOffline }
    val isWishListEnable by lazy { configHolder.isWishListEnable }
    val cdnRegion by lazy { configHolder.cdnRegion }
    val cdnVersion by lazy { configHolder.cdnVersion }
    val appProxyLogger by lazy { configHolder.appProxyLogger }
    val appProxyLoggerDomain by lazy { configHolder.appProxyLoggerDomain }
    val apiGatewayEndpoint by lazy { configHolder.apiGatewayEndpoint }
    val globalStyleData by lazy { configHolder.globalStyleData }
    val isPatternCMS by lazy { configHolder.isPatternCMS }
    val isActivityPatternCMS by lazy { configHolder.isActivityPatternCMS }
    val isStoreStockEnabled by lazy { configHolder.storeStockEnabled }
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
        systemData.isWalletEnabled && configHolder.walletEnabledFlag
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

    val currencyRateValue by lazy { currencyRateData.currencyRateValue }

    /**
     * Keyed by base currency; if two entries share one, associateBy keeps the last one's rates.
     */
    val currencyRateMap by lazy {
        currencyRateData.currencyRateList.associateBy(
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
            str = themeColorLazy.value.themeColorInfo.mainThemeColor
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

    /*===================== Sources of the values above =====================*/

    /** The fetched remote settings hold the server-side switches read above. */
    private val configHolder: RemoteConfig get() = remoteConfig

    private val reactConfig: RemoteConfig get() = remoteConfig

    /** The member's VIP state (member flag, wallet switch) is kept in the member preferences. */
    private val systemData: MemberPrefs get() = memberPrefs

    private val serviceHolder: ShopStoreSettingPrefs get() = shopStoreSettingPrefs

    private val cmsConfig: CmsConfig get() = CmsConfig.getInstance()

    private val environmentConfig: EnvironmentConfig by lazy { EnvironmentConfig(buildInfoLazy.value.env) }

    private val buildInfoLazy = lazy { AppConfigAccessor.getBuildInfo(context) }

    private val themeColorLazy = lazy { AppConfigAccessor.getCmsThemeData(context) }

    /* Firebase dynamic link settings, from the raw config's globalSetting and fdlInfo. */
    private val globalSettingLazy = lazy { AppConfigAccessor.getRawConfig(context).globalSetting }

    /** The package name the short links open on Android; the app's own id when not configured. */
    fun androidPackageName(): String = globalSettingLazy.value?.androidPackageName ?: applicationId
    val iosBundleId = lazy { globalSettingLazy.value?.iosBundleId.orEmpty() }

    /** The build's globalization switch that hides the base-currency note under cart totals. */
    val hideCurrencyDescription = lazy { globalSettingLazy.value?.isHideCurrencyDescriptionisEnable ?: false }

    /** "WEB" or "APP": where a short link sends users without the app. */
    val fallbackType = lazy { globalSettingLazy.value?.fdlRedirectType.orEmpty() }
    val appStoreId = lazy { AppConfigAccessor.getFdlInfo(context).appleId }
    val domainUriPrefix = lazy { AppConfigAccessor.getFdlInfo(context).dynamicLinkDomain }

    /** The app-level feature flag group of the remote config must be on as well. */
    private val featureFlagLazy = lazy { ConfigManager.featureFlagsE }

    /** The build's exchange rates (raw/info.json), as the API client first received them. */
    private val currencyRateData: CurrencyRateData by lazy {
        CurrencyRateData(AppConfigAccessor.getRawConfig(context).currencyExchangeRate.orEmpty())
    }

    private class CurrencyRateData(val currencyRateList: List<CurrencyExchangeRate>) {
        /** The rates of the first (the shop's own) base currency. */
        val currencyRateValue: Map<String, java.math.BigDecimal>
            get() = currencyRateList.firstOrNull()?.rates.orEmpty()
    }

    /** Reads a plain (not encrypted) JSON resource such as raw/info.json. */
    internal fun loadJsonObject(resId: Int): JsonObject {
        val text = context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }
        return JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }

    /*===================== Instance =====================*/

    /** Whether the shop home is built by the CMS; NyApp sets it from ConfigManager at start. */
    @get:JvmName("isEnabled")
    var enabled: Boolean = false

    /**
     * Gives the config its application context: NyApp calls AppConfig(application) before
     * publishing it with [setInstance].
     */
    operator fun invoke(context: Context): AppConfig {
        this.context = context
        return this
    }

    /** Publishes the configured instance; AppConfig is a single object, so it marks it ready. */
    @JvmStatic
    fun setInstance(config: AppConfig) {
        config.isInitialized = true
    }

    @JvmStatic
    fun getInstance(): AppConfig = this

    /** The logged-in member's id, as the login stored it in the app preferences (0 when none). */
    @JvmStatic
    fun getMemberId(): Int = app.startup3.AppPreferences().getLongPreference("com.login.member.member.id").toInt()

    /** The CMS header is preloaded on the welcome page when the shop home is built by the CMS. */
    @JvmStatic
    fun isHeaderPreloadEnabled(): Boolean = enabled

    /** CMS theme colors replace the built-in ones when the shop home is built by the CMS. */
    fun isCmsColorEnabled(): Boolean = enabled

    /**
     * Whether the home tab is the shop's CMS page: the shop's CMS state that the welcome data
     * stored (CmsConfig.hasCms, as the analytics' home screen name reads it); else the theme home.
     */
    fun isCmsHomePageEnabled(): Boolean = cmsConfig.hasCms


    /**
     * The context the lazy properties, preferences and readConfig read on first access: the one
     * given through AppConfig(context), else ConfigManager's (set in NyApp.attachBaseContext), as
     * start-up code reads config values before NyApp.onCreate publishes this instance.
     */
    var context: Context
        get() = givenContext ?: ConfigManager.context
        set(value) {
            givenContext = value
        }
    private var givenContext: Context? = null

    var isInitialized: Boolean = false

    var isColdStart: Boolean = false

    val pageSize: Int = 10

    val gridColumnCount: Int = 2

    var recentKeywords: List<String> = emptyList()

    private val gson = Gson()

    /*===================== Config sources =====================*/

    val appConfigData: AppConfigData by lazy {
        // Each settings file is decrypted and parsed once, on first access, and then cached for
        // the process lifetime.
        gson.fromJson(readConfig(R.raw.app_config), AppConfigData::class.java)
    }

    /**
     * The first access to either of these triggers decryption of app_setting.
     */
    val sdkConfig: SdkConfig by lazy { appSetting.sdkConfig }

    internal val appSetting: AppSetting by lazy {
        gson.fromJson(readConfig(R.raw.app_setting), AppSetting::class.java)
    }

    private val serverSetting: ServerSetting by lazy {
        gson.fromJson(readConfig(R.raw.server_setting), ServerSetting::class.java)
    }

    internal val shopSetting: ShopSetting by lazy {
        gson.fromJson(readConfig(R.raw.shop_setting), ShopSetting::class.java)
    }

    private val themeSetting: ThemeSetting by lazy {
        gson.fromJson(readConfig(R.raw.theme_setting), ThemeSetting::class.java)
    }

    /*===================== Preferences =====================*/

    val fbFanPageStatusPrefs: FBFanPageStatusPrefs by ConfigDelegate(lazy { FBFanPageStatusPrefs(context) })

    val officialShopUrlPrefs: OfficialShopUrlPrefs by ConfigDelegate(lazy { OfficialShopUrlPrefs(context) })

    val listPrefs: ListPrefs by ConfigDelegate(lazy { ListPrefs(context) })

    val soldOutTypePrefs: SoldOutTypePrefs by ConfigDelegate(lazy { SoldOutTypePrefs(context) })

    val skuPrefs: SkuPrefs by ConfigDelegate(lazy { SkuPrefs(context) })

    val memberPrefs: MemberPrefs by ConfigDelegate(lazy { MemberPrefs(context) })

    val referrerPrefs: ReferrerPrefs by ConfigDelegate(lazy { ReferrerPrefs(context) })

    val appSettingPrefs: AppSettingPrefs by ConfigDelegate(lazy { AppSettingPrefs(context) })

    val shopStoreSettingPrefs: ShopStoreSettingPrefs by ConfigDelegate(lazy { ShopStoreSettingPrefs(context) })

    val paymentsPrefs: StripePaymentConfig by ConfigDelegate(lazy { StripePaymentConfig(context) })

    val quasaTraDebugPrefs: QuasaTraDebugConfig by ConfigDelegate(lazy { QuasaTraDebugConfig(context) })

    /*===================== Shop settings =====================*/

    val loginSetting: LoginSetting by lazy { appSetting.loginSetting }

    val shopId: Int by lazy { shopSetting.shopId }

    val isShareEnabled: Boolean by lazy { shopSetting.isShareEnabled }

    val appName: String by lazy { appSetting.appName }

    val shopName: String by lazy { shopSetting.shopName }

    private val supportedLanguages: List<String> by lazy { shopSetting.supportedLanguages }

    val countryCode: String by lazy { shopSetting.countryCode }

    private val shopSettingItems: List<ShopSettingItem> by lazy { shopSetting.settingItems }

    val isRewardEnabled: Boolean by lazy { shopSetting.isRewardEnabled }

    val isCrossBorderEnabled: Boolean by lazy { shopSetting.isCrossBorderEnabled }

    private val moduleSettings: Map<String, ModuleSetting> by lazy { shopSetting.moduleSettings }

    val isShoppingCartEnabled: Boolean by lazy { shopSetting.isShoppingCartEnabled }

    val shopContract: ShopContract by lazy { shopSetting.shopContract }

    val appVersionName: String by lazy { appSetting.versionName }

    val languageMap: Map<String, String> by lazy { appSetting.languageMap }

    val isCouponEnabled: Boolean by lazy { shopSetting.isCouponEnabled }

    val isPointEnabled: Boolean by lazy { shopSetting.isPointEnabled }

    val isThirdPartyLoginEnabled: Boolean by lazy { shopSetting.isThirdPartyLoginEnabled }

    val layoutType: Int by lazy { themeSetting.layoutType }

    val remoteFeatureConfig: RemoteFeatureConfig by lazy { RemoteFeatureConfig(context) }

    val isMemberTierEnabled: Boolean by lazy { shopSetting.isMemberTierEnabled }

    val isStaffReferralEnabled: Boolean by lazy { shopSetting.isStaffReferralEnabled }

    val isOfflineStoreEnabled: Boolean by lazy { shopSetting.isOfflineStoreEnabled }

    /*===================== Backend server url =====================*/

    var apiServer: String by ConfigDelegate(lazy { serverSetting.apiServer }) { "" }

    var appServer: String by ConfigDelegate(lazy { serverSetting.appServer }) { "" }

    var webServer: String by ConfigDelegate(lazy { serverSetting.webServer }) { "" }

    var cdnServer: String by ConfigDelegate(lazy { serverSetting.cdnServer }) { "" }

    var api2Server: String by ConfigDelegate(lazy { serverSetting.api2Server }) { "" }

    var cyteRoServer: String by ConfigDelegate(lazy { serverSetting.cyteRoServer }) { "" }

    var cmsServer: String by ConfigDelegate(lazy { serverSetting.cmsServer }) { "" }

    var trackingServer: String by ConfigDelegate(lazy { serverSetting.trackingServer }) { "" }

    var graphQLServer: String by ConfigDelegate(lazy { serverSetting.graphQLServer }) { "" }

    var appCdnServer: String by ConfigDelegate(lazy { serverSetting.appCdnServer }) { "" }

    var ftsApiServer: String by ConfigDelegate(lazy { serverSetting.ftsApiServer }) { "" }

    /** The host name of the build's e-coupon server (ConfigManager.getCyteRoServer2), read once. */
    val cyteRoServer2: String by lazy { ConfigManager.getCyteRoServer2() }

    /** The server environments of the raw config's globalSetting ("serverEnv"); null when not configured. */
    val serverEnvs = lazy { globalSettingLazy.value?.serverEnv }

    /**
     * Unlike the server URLs, this entry passes no fallback lambda to the delegate.
     */
    val isGraphQLServerPersistedQuery: Boolean by ConfigDelegate(lazy { serverSetting.isGraphQLServerPersistedQuery })

    /*===================== Config information =====================*/

    fun getShopSettingItem(type: ShopSettingType): ShopSettingItem? {
        // Matching is by the enum constant's name. Renaming a ShopSettingType constant breaks the
        // lookup against the stored type strings.
        return shopSettingItems.firstOrNull { it.type == type.name }
    }

    fun getSdk(sdkName: String): SdkConfig.Sdk? {
        return sdkConfig.sdkList.firstOrNull { it.sdkName == sdkName }
    }

    fun isModuleEnabled(type: ModuleType): Boolean {
        return when (type) {
            // These two modules are switched from ModuleSwitchPrefs at call time, not from
            // shop_setting. Their shop_setting entries are never consulted here.
            ModuleType.MemberModule -> ModuleSwitchPrefs.getInstance(context).isMemberModuleEnabled
            ModuleType.LocationMember -> ModuleSwitchPrefs.getInstance(context).isLocationMemberEnabled
            else -> moduleSettings[type.name]?.isEnabled ?: false
        }
    }

    fun isSupportedLanguage(language: String?): Boolean {
        // A null language never matches, so it returns false.
        return supportedLanguages.any { it == language }
    }

    fun isTaiwan(): Boolean {
        return LocaleRegion.from(countryCode) == LocaleRegion.Tw
    }

    /** Pay-ready runs the global flow (GlobalPayReadyFragment) outside Taiwan; Taiwan keeps TaiwanPayReadyFragment. */
    val globalPayReadyEnabled: Boolean
        get() = !isTaiwan()

    fun getModuleSetting(type: ModuleType): ModuleSetting? {
        return moduleSettings[type.name]
    }

    fun getModuleDisplayValue(type: ModuleType): String {
        val setting = moduleSettings[type.name]
        // A disabled or missing module always yields an empty string, never the module name.
        return if (setting != null && setting.isEnabled) {
            // Value for the current language first, then the default value, then the module name
            setting.localizedValues?.get(LocaleHelper(context).getLanguageKey())?.takeIf { it.isNotEmpty() }
                ?: setting.value
                ?: type.name
        } else {
            ""
        }
    }

    // True when the check is on and the app's major.minor version is not among the listed versions
    fun needsVersionCheck(): Boolean {
        // No version list is parsed while the remote switch is off, so a malformed list cannot
        // throw in that state.
        if (!remoteFeatureConfig.isVersionCheckEnabled) {
            return false
        }
        // Each listed version is split on dots and every part goes through toIntOrNull. A listed
        // version with a non-numeric part such as "3.x" is skipped.
        val checkedVersions = remoteFeatureConfig.checkedVersions.mapNotNull { version ->
            version.split(".").map { it.toIntOrNull() ?: return@mapNotNull null }
        }
        // appVersionName must have at least two numeric parts. A single part like "3" makes
        // currentVersion[1] throw IndexOutOfBoundsException.
        val currentVersion = appVersionName.split(".").map { it.toInt() }
        for (version in checkedVersions) {
            // Only major and minor are compared. Listed versions with fewer than two parts are
            // ignored. For example, app "3.12.7" with list ["3.12"] returns false, and with list
            // ["3.11", "4"] returns true.
            if (version.size >= 2 && version[0] == currentVersion[0] && version[1] == currentVersion[1]) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun getOfficialShopUrl(): String {
        val url = officialShopUrlPrefs.officialShopUrl
        // A stored URL wins over the OfficialShopUrl module value. An empty stored URL with no
        // module setting gives "".
        if (url.isEmpty()) {
            return getModuleSetting(ModuleType.OfficialShopUrl)?.value ?: ""
        }
        return url
    }

    val officialShopName: String
        get() = officialShopUrlPrefs.officialShopName

    /*===================== Store Members =====================*/

    fun saveWalletSetting(data: WalletSettingData?) {
        // A null payload or a null name leaves both stored wallet fields unchanged. Name and
        // enabled flag are written together or not at all.
        if (data != null) {
            val name = data.name
            if (name != null) {
                memberPrefs.walletName = name
                memberPrefs.isWalletEnabled = data.isEnabled
            }
        }
    }

    val walletName: String
        get() = memberPrefs.walletName

    val outerMemberCode: String
        get() = memberPrefs.outerMemberCode

    fun hasOuterMemberCode(): Boolean {
        return outerMemberCode.length > 0
    }

    fun setOuterMemberCode(outerMemberCode: String) {
        // The literal text "null" is stored as "", so hasOuterMemberCode stays false for it.
        memberPrefs.outerMemberCode = outerMemberCode.takeIf { it != "null" } ?: ""
    }

    var isMemberBound: Boolean
        get() = memberPrefs.isMemberBound
        set(value) {
            memberPrefs.isMemberBound = value
        }

    fun setMemberSynced(synced: Boolean) {
        memberPrefs.isMemberSynced = synced
    }

    /** Whether the shop's member card is on (VIP display setting "EnableMembershipCard"). */
    val isMemberFlagTwo: Boolean
        get() = memberPrefs.isMemberFlagTwo

    @JvmStatic
    fun setMemberFlagTwo(enabled: Boolean) {
        memberPrefs.isMemberFlagTwo = enabled
    }

    /** The stored-value wallet switch of the VIP display settings; see [isWalletEnabled]. */
    @JvmStatic
    fun setWalletEnabledFlag(enabled: Boolean) {
        configHolder.walletEnabledFlag = enabled
    }

    @JvmStatic
    fun setWalletSettingData(data: WalletSettingData?) {
        saveWalletSetting(data)
    }

    @JvmStatic
    fun setStampPointEnabled(enabled: Boolean) {
        ConfigManager.appSettingConfig.isEnableStampPoint = enabled
    }

    @JvmStatic
    fun getMemberPrefs2(): MemberPrefs = memberPrefs

    /** Whether the shop protects member data (screenshot detection); set from the VIP settings at start. */
    @Volatile
    var isInfoSecurityEnabled: Boolean = false

    fun shouldShowBindingPrompt(): Boolean {
        // The prompt shows only while no outer member code is stored and the binding prompt
        // preference is on.
        return !hasOuterMemberCode() && appSettingPrefs.isBindingPromptEnabled
    }

    /*===================== Miscellaneous =====================*/

    val referrer: String
        get() = referrerPrefs.referrer

    val stripeConfiguration: StripeConfiguration
        get() = StripeConfiguration(
            paymentsPrefs.stripePublishableKey,
            paymentsPrefs.stripeMerchantName,
            paymentsPrefs.stripeMerchantCountryCode
        )

    fun isSkuEnabled(): Boolean {
        return skuPrefs.isSkuEnabled
    }

    /** Buying with PoyaPay (scanning products in store) is offered by the Poya store variant. */
    fun isPoyaPayBuyEnable(): Boolean = ConfigManager.storeVariant == app.config2.StoreVariant.Poya

    fun isFanPageEnabled(): Boolean {
        return fbFanPageStatusPrefs.isFanPageEnabled
    }

    fun isNotificationEnabled(): Boolean {
        return appSettingPrefs.isNotificationEnabled
    }

    fun setFirstLaunch(firstLaunch: Boolean) {
        appSettingPrefs.isFirstLaunch = firstLaunch
    }

    val debugThemeId: String
        get() = quasaTraDebugPrefs.debugThemeId

    fun isStoreSettingEnabled(): Boolean {
        return shopStoreSettingPrefs.isStoreSettingEnabled
    }

    // Config files are stored Base64 encoded and AES encrypted
    private fun readConfig(resId: Int): JsonObject {
        // The padded text is 16 UTF-8 bytes, so AES runs with a 128-bit key. The same 16 bytes
        // also serve as the CBC IV on the next steps. Any change here must match how the raw
        // config files were encrypted, or doFinal fails on padding or yields unreadable JSON.
        val key = "CONFIG_KEY".padEnd(16, ' ').toByteArray(Charsets.UTF_8)
        // The resource holds the Base64 text of the ciphertext. It is read whole and the stream is
        // closed by use, even when reading throws.
        val encrypted = context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }
        val decoded = Base64.decode(encrypted, Base64.DEFAULT)
        val keySpec = SecretKeySpec(key, "AES")
        val ivSpec = IvParameterSpec(key, 0, 16)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        // doFinal strips PKCS5 padding. A corrupted or wrongly keyed file throws here rather than
        // returning partial data.
        val decrypted = cipher.doFinal(decoded)
        return String(decrypted, Charsets.UTF_8).let { gson.fromJson(it, JsonObject::class.java) }
    }

    /**
     * Reading isStaging forces app_setting to be decrypted, so context must already be set.
     */
    object BuildFlags {
        val isStaging: Boolean by lazy { appSetting.isStaging }
    }
}
