package com.torlanix.base.config

import app.config2.BuildInfo
import app.config2.CmsThemeData
import android.content.Context
import android.net.Uri
import app.config2.FDLInfo as FdlInfo
import app.config2.MergeConfig
import app.config2.ShopConfig
import app.config2.StoreVariant
import app.resource.ids.InfoRes
import com.google.gson.Gson
import v4.DebugFlags
import app.config2.MainTab
import app.startup3.AppConfigAccessor
import appconfig.AppSetting
import appconfig.CheckoutSetting
import appconfig.HomeSetting
import appconfig.LocalSetting
import appconfig.ShopSetting
import remoteconfig.RemoteConfig

/**
 * Configuration values are read lazily.
 */
object ConfigManager {
    /**
     * The application context; NyApp.attachBaseContext sets it before any config value is read.
     */
    lateinit var context: Context
        private set

    @JvmStatic
    fun setAppContext(context: Context) {
        this.context = context
    }

    /**
     * The build's config (raw/info.json): the raw shop settings and the shop config, parsed once.
     */
    private val mergeConfig: MergeConfig by lazy {
        context.resources.openRawResource(InfoRes.info).bufferedReader().use {
            Gson().fromJson(it, MergeConfig::class.java)
        }
    }

    /** Reads the build's config now rather than at the first value asked for. */
    @JvmStatic
    fun loadConfig() {
        mergeConfig
    }

    private val shopProperties get() = requireNotNull(mergeConfig.raw.shopProperties)

    private val appInformation get() = requireNotNull(mergeConfig.shopConfig.appInformation)

    private val serverConfig get() = requireNotNull(mergeConfig.shopConfig.serverConfig)

    @JvmStatic
    fun getShopId(): Int = shopProperties.shopId

    /** The shop of the build's config (the ref links and O2O lists default to it). */
    @JvmStatic
    fun getDefaultShopId(): Int = shopProperties.shopId

    /** The site of the site-scoped APIs (brand list, cart, pay channels): the app's one shop. */
    @JvmStatic
    fun getSiteId(): Int = shopProperties.shopId

    /** The code of the shop's ref links (.../ref/{code}/...), which is the default shop id. */
    @JvmStatic
    fun refCode(): String = getDefaultShopId().toString()

    /** The same shop id, for the callers that read it as a property. */
    @get:JvmName("shopIdProperty")
    val shopId: Int get() = getShopId()

    /** The host of a configured server, which may be given with or without a scheme. */
    private fun hostName(server: String): String = Uri.parse(server).host ?: server

    val apiServerHostName: String get() = hostName(serverConfig.apiServer)

    val api2ServerHostName: String get() = hostName(serverConfig.api2Server)

    val cdnServerHostName: String get() = hostName(serverConfig.cdnServer)

    val webServerHostName: String get() = hostName(serverConfig.webServer)

    /** The shop's adult-content (censor) setting; 1 turns the censor on. */
    val adultContentSetting: Int get() = shopProperties.isCensor

    /** Whether the shop's adult-content censor is on (IsCensor 1). */
    @JvmStatic
    fun isAdultCensorEnabled(): Boolean = adultContentSetting == 1

    /**
     * The app version the censor info applies to: a saved censor info counts only while its
     * version code equals the build's Android version code.
     */
    @JvmField
    val adultCensorVersion: Lazy<Int> = lazy { shopProperties.androidVersionCode }

    /** Whether the shop home is built by the CMS (the build's CMS state). */
    val isCmsEnabled: Boolean get() = mergeConfig.raw.cmsState?.result == true

    /** The shop home layout theme; read as a Lazy (themeType.value). */
    val themeType: Lazy<ThemeType> = lazy { ThemeType.from(shopProperties.layoutType) }

    /**
     * The shop's O2O brand identity type (globalSetting "o2oBrandIdentityType/type"), matched by
     * constant name without regard to case; NONE when unset or unknown.
     */
    val brandType: Lazy<BrandType> = lazy {
        val type = mergeConfig.raw.globalSetting?.o2oBrandIdentityTypetype
        BrandType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: BrandType.NONE
    }

    /**
     * The shop's web container type (globalSetting "o2oFeature/webViewType/type"), matched by
     * constant name without regard to case; NONE when unset or unknown.
     */
    val shopType: ShopType
        get() {
            val type = mergeConfig.raw.globalSetting?.o2oFeaturewebViewTypetype
            return ShopType.entries.firstOrNull { it.name.equals(type, ignoreCase = true) } ?: ShopType.NONE
        }

    /** Whether third-party members get the shop's own change-password alert (customWording/showCustomizeChangePasswordAlert). */
    val thirdPartyCustomAlert: Boolean
        get() = mergeConfig.raw.globalSetting?.isCustomizeChangePasswordAlert ?: false

    /**
     * Whether the shop shows its brand block on the home page (shop property BrandIdentity).
     */
    fun isShopBrandVisible(): Boolean = shopProperties.brandIdentity != 0

    /** The links of the shop's brand block (shop properties BrandLink1 / BrandLink2). */
    val brandIdentityLeftLink: String get() = shopProperties.brandLink1

    val brandIdentityRightLink: String get() = shopProperties.brandLink2

    /** Whether the shop's location-based services are on (shop property IsLBS 1). */
    val locationIsOpen: Boolean get() = shopProperties.isLbs == 1

    @JvmStatic
    fun getThemeId(): Int = shopProperties.themeColorId

    /** The app's own URL scheme (the widget actions and app links use it). */
    @JvmStatic
    fun getScheme(): String = appInformation.pushScheme

    /** Whether a link's scheme is the app's own URL scheme (getScheme). */
    @JvmStatic
    fun isAppScheme(scheme: String?): Boolean = scheme != null && scheme == appInformation.pushScheme

    @JvmStatic
    fun isRefScheme(scheme: String?): Boolean =
        scheme != null && (scheme == appInformation.refScheme || scheme == appInformation.faceBookRefScheme)

    /** Debug builds log the API traffic. */
    @JvmStatic
    fun isDebug(): Boolean = DebugFlags.isDebug()

    /** Whether the build targets the QA (staging) environment. */
    @JvmStatic
    fun isStaging(): Boolean = mergeConfig.raw.buildInfo?.env.equals("qa", ignoreCase = true)

    val trackServerDomain: String get() = hostName(serverConfig.trackServer)

    val api2ServerDomain: String get() = hostName(serverConfig.api2Server)

    val appCdnServerDomain: String get() = hostName(serverConfig.appCdnServer)

    val cmsServerDomain: String get() = hostName(serverConfig.cmsServer)

    val ftsServerDomain: String get() = hostName(serverConfig.ftsApiServer)

    /** The build's Design Cloud API host (serverConfig "dcapiserver"), or null for the engine's own hosts. */
    val dcApiServer: String? get() = serverConfig.dcApiServer

    /** The build's Design Cloud static (script) host (serverConfig "dcstaticserver"), or null for the engine's own hosts. */
    val dcStaticServer: String? get() = serverConfig.dcStaticServer

    /** The Design Cloud server type the build runs against (serverConfig "dcservertype": Production, Development), or null. */
    val dcServerType: String? get() = serverConfig.dcServerType

    val graphqlHostName: String get() = hostName(serverConfig.graphQLServer)

    @JvmStatic
    fun getWebServer2(): String = hostName(serverConfig.webServer)

    @JvmStatic
    fun getAppServer2(): String = hostName(serverConfig.appServer)

    /*
     * The domains the session cookies are written to (CookieUtils.setCookieToAllDomains): the app
     * server (GsonHolder.getBaseUrl), the web server (getAltBaseUrl), the shop's own website when it
     * has one, and the api2 server; the same four as app.webview5.CookieStore.
     */
    @JvmStatic
    fun getPrimaryDomain(): String = getAppServer2()

    @JvmStatic
    fun getSecondaryDomain(): String = getWebServer2()

    @JvmStatic
    fun getCustomDomain(): String = hostName(officialShopUrl)

    @JvmStatic
    fun getExtraDomain(): String = api2ServerHostName

    /** Whether the GraphQL server takes persisted queries (the build's server setting). */
    @JvmStatic
    fun isGraphQLPersistedQueryEnabled(): Boolean = AppConfig.isGraphQLServerPersistedQuery

    private val appEnvironmentLazy: Lazy<String> = lazy { mergeConfig.raw.buildInfo?.env.orEmpty() }

    /** The build info's env name ("qa", "prod", ...), read once. */
    @JvmStatic
    fun getAppEnvironment(): Lazy<String> = appEnvironmentLazy

    /** The shop's region code of the app settings (e.g. "tw", "hk", "my"). */
    @JvmStatic
    fun regionCode(): String = configLG

    @JvmStatic
    fun getRegionCode(): String = regionCode()

    /** The wording version of the member zone's customer service entry (global setting brivaNorCustomerServiceWording/version; 0 when unset). */
    val customerServiceVersion: Lazy<Int> = lazy {
        mergeConfig.raw.globalSetting?.brivaNorCustomerServiceMessageWordingVersion ?: 0
    }

    /** The wording version of the sidebar's shop info entry (global setting; 0 when unset). */
    val wordingVersion: Lazy<Int> = lazy {
        mergeConfig.raw.globalSetting?.sidebarShopInfoWordingVersion ?: 0
    }

    /** Whether the shop info page shows its shop intro tab (hasShopIntroTab/isEnable). */
    val shopIntroEnabled: Lazy<Boolean> = lazy { mergeConfig.raw.globalSetting?.hasShopIntroTab ?: false }

    /** Whether the shop info page shows its shopping info tab (hasShoppingInfoTab/isEnable). */
    val shoppingInfoEnabled: Lazy<Boolean> = lazy { mergeConfig.raw.globalSetting?.hasShoppingInfoTab ?: false }

    /**
     * Whether the floating toolbox may show the PoyaPay custom card: the pay+buy switch of the
     * debug menu, kept in the CMS preferences (off unless set).
     */
    val isPoyaPayCustomCardEnabled: Boolean
        get() = CmsConfig.getInstance().preferences.getBoolean("com.torlanix.cms.preference.poayPayBuyToggle", false)

    /** Whether a guest opening the wallet sees its welcome page before the login (global setting wallet/shouldWelcome). */
    @JvmStatic
    fun isWalletWelcomeEnabled(): Boolean = mergeConfig.raw.globalSetting?.shouldWelcome ?: false

    /** Whether the notification list offers "mark all read" (notification/markAllRead/isEnable). */
    @JvmField
    val showMarkAllRead: Lazy<Boolean> = lazy { mergeConfig.raw.globalSetting?.isNotifyMarkAllReadEnable ?: false }

    /**
     * The sidebar's section tags in display order (globalSetting sidebarModuleOrderList); without
     * the setting, categories come first, then the info modules, then the retail store section.
     */
    val sidebarSectionOrder: Lazy<List<String>> = lazy {
        mergeConfig.raw.globalSetting?.sidebarModuleOrderList ?: listOf("Category", "InfoModule", "RetailStore")
    }

    /** Whether the shop runs the mobile barcode (e-invoice) carrier (o2oFeature/mobileBarcodeCarrier/isEnable). */
    val eInvoiceCarrierEnabled: Lazy<Boolean> = lazy { mergeConfig.raw.globalSetting?.o2oFeatureMobileBarcodeCarrierIsEnable ?: false }

    /**
     * Whether the shop's member zone offers the e-invoice carrier function (listed in globalSetting
     * brivaNorFeatureOrderList).
     */
    @JvmStatic
    fun isEInvoiceEnabled(): Boolean = isMemberFunctionEnabled(MemberFunction.E_INVOICE_CARRIER)

    /** Whether the shop's member zone offers [function] (listed in globalSetting brivaNorFeatureOrderList). */
    @JvmStatic
    fun isMemberFunctionEnabled(function: MemberFunction): Boolean =
        mergeConfig.raw.globalSetting?.brivaNorFeatureOrderList.orEmpty().contains(function.value)

    /** Whether the shop has physical (offline) stores (shop setting isOfflineStoreEnabled), listed in the sidebar. */
    @JvmStatic
    fun hasPhysicalStore(): Boolean = AppConfig.isOfflineStoreEnabled

    /** Whether the logged-in member has a member card barcode stored. */
    @JvmStatic
    fun hasMemberCardBarcode(): Boolean = app.memberprofile.BrivaNorPreferences(context).getCardBarcode().isNotEmpty()

    /** Whether the shop has store (O2O) coupons, so the coupon list shows its store tab (o2oFeature/o2oCoupon/isEnable). */
    @JvmStatic
    fun isStoreTypeEnable(): Boolean = mergeConfig.raw.globalSetting?.o2oFeatureo2oCouponisEnable ?: false

    /** Version of the sale page / sku popup reply format that this app reads (GetSkuPopupInfo supportVersion). */
    const val apiVersion: Int = 2

    /** The supportVersion sent when a product card fetches its sale page. */
    const val pageSize: Int = apiVersion

    /** The supportVersion sent when the sale page info is fetched by hidden code. */
    const val salePageInfoSource: Int = apiVersion

    /** Coupon reply format version sent with DispatchPromoCode (as CouponService.SUPPORT_VERSION). */
    fun getChannelId(): Int = 2

    /** Promotion reply format version sent with DispatchPromoCode. */
    const val platformId: Int = 2

    /** Set from the remote config on the welcome page; lets products without SKU open the SKU popup flow. */
    @JvmStatic
    var isSkuFeatureEnabled: Boolean = false

    /** The shop's custom sorting page size (globalSetting "customSorting/itemCount"); 0 when not set. */
    private val customSortingItemCount: Int get() = mergeConfig.raw.globalSetting?.itemCount ?: 0

    fun isPageSizeEnabled(): Boolean = customSortingItemCount > 0

    val pageSizeValue: Int get() = customSortingItemCount

    val isSearchPageSizeEnabled: Boolean get() = customSortingItemCount > 0

    val searchPageSize: Int get() = customSortingItemCount

    /** The shop's market code (globalSetting "market"). */
    val screenUnit: String get() = mergeConfig.raw.globalSetting?.market.orEmpty()

    /** Whether the sale page asks for its add-ons listing (remote feature flag "salePageAddOns"). */
    val salePageExtraSetting: Boolean get() = featureFlags.isFlagOn("salePageAddOns")

    /** Sale page image pager indicator customized (globalSetting "salePageCustomizeAppearance/imagePagerIndicator/isEnable"). */
    val priceTextColorFlag: Boolean get() = mergeConfig.raw.globalSetting?.customImagePagerIndicatorEnable ?: false

    /** The customized indicator's text color, a hex string, or null if none is set. */
    val priceTextColorValue: String? get() = mergeConfig.raw.globalSetting?.customImagePagerIndicatorTextColor

    /** Sale page promotion tags hidden (globalSetting "salePageCustomizeAppearance/shouldHidePromotionTag"). */
    val hideTags: Boolean get() = mergeConfig.raw.globalSetting?.shouldHidePromotionTag ?: false

    /** Whether the shop info page shows its customer service tab (hasShopCustomerServiceTab/isEnable). */
    val customerServiceEnabled: Lazy<Boolean> = lazy {
        mergeConfig.raw.globalSetting?.hasShopCustomerServiceTabIsEnable ?: false
    }

    /** Whether the settings page lists the service description (globalSetting "hasSidebarServiceDescription/isEnable"). */
    val serviceAnnouncementEnabled: Boolean get() = mergeConfig.raw.globalSetting?.hasSidebarServiceDescriptionisEnable ?: false

    /** Name of the folder under Pictures/ where member photos are saved: the app's label. */
    val photoFolderName: Lazy<String> = lazy {
        context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    /** Whether the member card shows the member barcode: the shop does not hide it (app settings). */
    @JvmStatic
    fun isShowBarcode(): Boolean = !appSettingConfig.isHiddenMemberBarcode

    /** Whether the member card shows the barcode of the membership card: the build enables member cards. */
    @JvmStatic
    fun isShowMemberCardBarcode(): Boolean = isContentTypeEnabled(app.config2.ContentType.MemberCard)

    /** Whether the accumulated spending is titled as the yearly one (global setting customWording/showAnnualAccumulatedSpending). */
    val isYearlyAccumulativeConsumption: Boolean
        get() = mergeConfig.raw.globalSetting?.showAnnualAccumulatedSpending == true

    /** Whether birthdays are given as year and month only (global setting isBirthdayWithYearMonthOnly/isEnable). */
    @JvmStatic
    fun isMonthYearBirthday(): Boolean = mergeConfig.raw.globalSetting?.isBirthdayWithYearMonthOnly == true

    /** Whether the member has a VIP member code stored (saved with the VIP member data at login). */
    @JvmStatic
    fun hasVipMemberCode(): Boolean =
        app.startup3.AppPreferences().getStringPreference("com.torlanix.member.vip.member.code").isNotEmpty()

    /** Whether the shop links its member card to an outside page (global setting customizeConfigs/links/pxpayMemberCardAndroid). */
    @JvmStatic
    fun hasMemberCardLink(): Boolean = !mergeConfig.raw.globalSetting?.pxpayMemberCardLink.isNullOrEmpty()

    /** Whether catalog pages offer the layout mode options (global setting customCatalogPage/isShowToolBarLayoutButton). */
    val isLayoutModeSwitchEnabled: Boolean
        get() = mergeConfig.raw.globalSetting?.isShowCatalogPageModeOptions == true

    /** The shop id under the name the login code uses ("appId": the id the login APIs send as shopId). */
    @JvmStatic
    fun getAppId(): Int = getShopId()

    /** Same as [getAppId], in property form. */
    val appId: Int
        @JvmName("appIdValue") get() = getAppId()

    /** The shop's country code: the region code of the app settings ("tw", "hk", "my"...). */
    @JvmStatic
    fun getCountryCode(): String = regionCode()

    /** The same store variant as a Lazy, for the callers that read its value. */
    @JvmStatic
    fun getStoreVariantLazy(): Lazy<StoreVariant> = lazy { storeVariant }

    /*----- The member's VIP state, kept by AppConfig -----*/

    /** The logged-in member's id (0 when none), as AppConfig reads it from the login preferences. */
    @JvmStatic
    fun getMemberId(): Int = AppConfig.getMemberId()

    /** Same as [getMemberId], in property form. */
    val memberId: Int
        @JvmName("memberIdValue") get() = getMemberId()

    @JvmStatic
    fun isMemberFlagTwo(): Boolean = AppConfig.isMemberFlagTwo

    @JvmStatic
    fun setMemberFlagTwo(enabled: Boolean) = AppConfig.setMemberFlagTwo(enabled)

    @JvmStatic
    fun setWalletEnabledFlag(enabled: Boolean) = AppConfig.setWalletEnabledFlag(enabled)

    @JvmStatic
    fun setWalletSettingData(data: com.torlanix.data.model.brivanor.WalletSettingData?) = AppConfig.setWalletSettingData(data)

    @JvmStatic
    fun hasCarrierCode(): Boolean = AppConfig.memberPrefs.hasCarrierCode

    /** The signed-in member's stored state (AppConfig's member preferences). */
    @JvmStatic
    fun getMemberPrefs(): MemberPrefs = AppConfig.memberPrefs

    /** Whether the shop's stamp points are on (set from the VIP display settings). */
    @JvmStatic
    fun isStampPointEnabled(): Boolean = appSettingConfig.isEnableStampPoint

    /** Whether the member zone fetches the store-credit account (the shop shows store-credit info). */
    @JvmStatic
    fun isFetcherEnabled(): Boolean = appSettingConfig.isShowStoreCreditInfo

    /** The server environment the build targets (build info env). */
    @JvmStatic
    fun getEnvironment(): EnvironmentConfig.Environment =
        EnvironmentConfig.Environment.from(mergeConfig.raw.buildInfo?.env)

    /** Payments go to the payment SDK's sandbox in every environment but production. */
    @JvmStatic
    fun isSandbox(): Boolean = getEnvironment().isEnabled()

    /** The shop's TapPay app id and key; null when the shop has no TapPay block. */
    @JvmStatic
    fun getTapPay(): app.config2.TapPay? = shopProperties.tapPay

    /**
     * The CDN domain of the shop's app settings; the welcome page sets it before it rebuilds the CDN
     * services on it. Empty until then, when the build's CDN server is used.
     */
    @Volatile
    var cdnDomain: String = ""

    @JvmStatic
    fun getCdnServer2(): String = cdnDomain.ifEmpty { hostName(serverConfig.cdnServer) }

    /** The build's store variant; the Poya variant scans products to buy them with PoyaPay. */
    val storeVariant: StoreVariant
        get() = mergeConfig.raw.globalSetting?.productScanType ?: StoreVariant.Standard

    /** Whether the shop shows the anti-fraud hint; set from the shop's app settings at start. */
    @Volatile
    var isAntiFraudHintEnabled: Boolean = false

    @JvmStatic
    fun getCyteRoServer2(): String = hostName(serverConfig.cyteRoServer)

    /**
     * The token of the coupon exchange requests (CyteRoStatusRepository): the member's login
     * auth cookie, "" when not logged in.
     */
    @JvmStatic
    fun getToken(): String = talvirel.CookieStore.getInstance(context).getAuthCookie().orEmpty()

    /*
     * The AES key, IV and algorithm name that GcmRegister encrypts and signs the push register
     * request with: the build's app_setting (pushRegisterKey, pushRegisterIV, pushRegisterAlgorithm).
     */
    @JvmStatic
    fun getKeyBytes(): ByteArray = appSetting().pushRegisterKey.toByteArray(Charsets.UTF_8)

    @JvmStatic
    fun getIVBytes(): ByteArray = appSetting().pushRegisterIV.toByteArray(Charsets.UTF_8)

    @JvmStatic
    fun getAlgorithmBytes(): ByteArray = appSetting().pushRegisterAlgorithm.toByteArray(Charsets.UTF_8)

    /** The build's debug config may override host verification (test servers). */
    private val overridesHostVerify: Boolean
        get() = mergeConfig.shopConfig.debug?.overWriteHostVerify == true

    val enableBypassSSLHostnameVerification: Boolean get() = overridesHostVerify

    val isEnableBypassHTTPSCertificateVerification: Boolean get() = overridesHostVerify

    /** Certificate pinning stays on unless the debug config overrides host verification. */
    val isEnableClientPinning: Boolean get() = !overridesHostVerify

    /** Root and ADB checks run when the shop's settings turn the root block on. */
    val securityCheckEnabled: Boolean get() = mergeConfig.raw.globalSetting?.enableRootBlock == true

    /** The build's debug config (god mode) lifts the device security checks. */
    val isDkFetched: Boolean get() = mergeConfig.shopConfig.debug?.isGodMode == true

    /** Host of the app generator that serves the APKs of builds outside Google Play. */
    @JvmStatic
    fun getAppGenHost(): String = mergeConfig.raw.globalSetting?.appgenApiDomain.orEmpty()

    /** The shop's publishable key of the wallet SDK (globalSetting "wallet/publishableKey"). */
    @JvmStatic
    fun getWalletPublishableKey(): String = mergeConfig.raw.globalSetting?.walletPublishableKey.orEmpty()

    /** The brand folder of the app generator: the shop's app name. */
    @JvmStatic
    fun getBrandCode(): String = shopProperties.appName

    /** The app generator's build folder of this shop's APK: the shop id. */
    @JvmStatic
    fun getAppGenVersion(): Int = shopProperties.shopId

    /**
     * The logged-in member's id in the shop's own member system (outer id); empty when there is
     * none. Set at login and on the welcome page's member check, cleared at logout.
     */
    @Volatile
    private var outerMemberCode: String = ""

    @JvmStatic
    fun getOuterMemberCode(): String = outerMemberCode

    @JvmStatic
    fun setOuterMemberCode(code: String) {
        outerMemberCode = code
    }

    @JvmStatic
    fun hasOuterMemberCode(): Boolean = outerMemberCode.isNotEmpty()

    /**
     * The name the shop gives its referrer (shown as the referee dialog and page title); empty
     * when the shop has none. Kept by ReferrerConfig from the welcome page's referrer info.
     */
    @JvmStatic
    fun getReferrerCode(): String = ReferrerConfig.getInstance(context).referrerShopName

    /**
     * The shop gives the outer id (the member barcode) only after the cellphone is verified, and
     * this member has no outer id yet.
     */
    val isPhoneVerificationRequired: Boolean
        get() = appSettingConfig.isVerifyCellphoneBeforeGetOuterId && !hasOuterMemberCode()

    /** The build's settings of a third-party payment app (package, URL scheme...), by its app name. */
    @JvmStatic
    fun findThirdPartyAppInfo(method: app.config2.ThirdPartyApp): app.config2.ThirdPartyAppInfo? =
        mergeConfig.raw.globalSetting?.thirdPartyAppInfo.orEmpty()
            .firstOrNull { it.appName.equals(method.name, ignoreCase = true) }

    /**
     * Cloud server of the Design Cloud (QuasaTra) pages, as picked in the debug menu: "AWS", "GCP"
     * or "KERNEL_DEFAULT".
     */
    @JvmStatic
    fun getCloudServerEnv(): String = QuasaTraDebugConfig(context).cloudServerEnv

    /** Design Cloud pages come from the development server once its domain is switched on in the debug menu. */
    @JvmStatic
    fun isDevelopmentServer(): Boolean = QuasaTraDebugConfig(context).isEnable

    /** The build runs against a test environment (qa, dev), where the pages' debug aids are on. */
    @JvmStatic
    fun isDebugMode(): Boolean = EnvironmentConfig(env).environment.isEnabled()

    /** The shop's own font (res/font/custom_font) replaces the default text font. */
    val isCustomFontEnabled: Boolean get() = mergeConfig.raw.globalSetting?.isCustomFontEnable == true

    /** The shop's reCAPTCHA setting (enabled, Android site key) from the build's shop properties. */
    val reCaptchaConfig: Lazy<app.config2.ReCaptchaConfig> = lazy { shopProperties.reCaptchaConfig }

    /** Start of the downloaded APK's file name: the last part of the package name. */
    @JvmStatic
    fun getPackagePrefix(): String = appInformation.packageName.substringAfterLast('.')

    /** The app's configured package name (store listing to update from), used when the server sends none. */
    fun defaultPackageName(): String = appInformation.packageName

    /** Same as [defaultPackageName], under the name the update dialog reads. */
    fun appPackageName(): String = defaultPackageName()

    /** Whether the shop is distributed outside Google Play (IsNonGooglePlay of the shop properties). */
    val nonGooglePlayLazy: Lazy<Boolean> = lazy { shopProperties.isNonGooglePlay }

    /** Same as [nonGooglePlayLazy]. */
    val nonGooglePlay: Lazy<Boolean> get() = nonGooglePlayLazy

    private val i18nSetting get() = requireNotNull(mergeConfig.raw.i18nSetting)

    /** A list value of the i18n settings: a JSON array of strings, or a comma-separated list. */
    private fun i18nList(raw: String?): List<String> {
        val text = raw?.trim().orEmpty()
        if (text.isEmpty()) return emptyList()
        if (text.startsWith("[")) {
            return com.google.gson.JsonParser.parseString(text).asJsonArray.map { it.asString }
        }
        return text.split(",").map { it.trim() }.filter { it.isNotEmpty() }
    }

    /** The languages the shop offers; the stored language settings start from them. */
    val availableLanguages: Lazy<List<String>> = lazy { i18nList(i18nSetting.availableLanguages) }

    /** The shop's default language tag, e.g. zh-TW. */
    val defaultLanguage: Lazy<String> = lazy { i18nSetting.defaultLanguage }

    /** The build's base currency, used when the shop's sales currency is not offered. */
    fun getDefaultCurrency(): String = i18nSetting.baseCurrency

    /** True when the build turns the language switcher off, so the app keeps its default language. */
    fun isLocaleFixed(): Boolean = !i18nSetting.enableLanguageSwitcher

    /** The currencies the shop can display prices in. */
    val availableCurrencies: Lazy<List<String>> = lazy { i18nList(i18nSetting.availableDisplayCurrencies) }

    /** The shop's sales market and sales currency, when the build sets them. */
    val salesMarketSetting: Lazy<app.config2.SalesMarketSetting?> = lazy { shopProperties.salesMarketSetting }

    /** The build's exchange rates, keyed by base currency; later entries of a base replace earlier ones. */
    val currencyRateMap: Lazy<Map<String, Map<String, java.math.BigDecimal>>> = lazy {
        mergeConfig.raw.currencyExchangeRate.orEmpty().associate { it.baseCurrency to it.rates }
    }

    /** Formatting rules of every currency (i18n "all-currencies"), keyed by code in config order. */
    val currencyConfigs: Map<String, app.config2.CurrencyConfig> by lazy {
        val list: List<app.config2.CurrencyConfig> =
            Gson().fromJson(i18nSetting.allCurrencies, CardViewModelRefreshTask().type) ?: emptyList()
        list.associateByTo(LinkedHashMap()) { it.code }
    }

    /**
     * Every language (i18n "all-languages"), keyed by language tag, each a map of its texts such as
     * "display". The JSON is an object keyed by tag or an array of entries that carry a "code".
     */
    val languageConfigs: Map<String, Map<String, String>> by lazy {
        val result = LinkedHashMap<String, Map<String, String>>()
        val text = i18nSetting.allLanguages
        if (text.isNullOrBlank()) return@lazy result
        fun toStringMap(obj: com.google.gson.JsonObject): Map<String, String> =
            obj.entrySet().filter { it.value.isJsonPrimitive }.associate { it.key to it.value.asString }
        val root = com.google.gson.JsonParser.parseString(text)
        if (root.isJsonObject) {
            for ((code, value) in root.asJsonObject.entrySet()) {
                if (value.isJsonObject) result[code] = toStringMap(value.asJsonObject)
            }
        } else if (root.isJsonArray) {
            for (element in root.asJsonArray) {
                if (!element.isJsonObject) continue
                val entry = toStringMap(element.asJsonObject)
                entry["code"]?.let { result[it] = entry }
            }
        }
        result
    }

    /**
     * The build's setting of the content kind [type]: its "modules" entry, keyed by the constant's
     * name; null when the build lists none.
     */
    @JvmStatic
    fun getSettings(type: app.config2.ContentType): app.config2.Module? =
        mergeConfig.shopConfig.modules?.get(type.name)

    /** True when the build lists the content kind [type] and enables it. */
    @JvmStatic
    fun isContentTypeEnabled(type: app.config2.ContentType): Boolean = getSettings(type)?.enable == true

    /** The shop config part of the build's config (raw/info.json). */
    @JvmStatic
    fun getShopConfig(): ShopConfig = mergeConfig.shopConfig

    /** The config of the third-party SDK named [name], or null when the build lists none. */
    @JvmStatic
    fun getThirdPartySdkInfo(name: String): ShopConfig.ThirdPartySdkInfo? =
        mergeConfig.shopConfig.thirdPartySDKInfoList?.firstOrNull { it.name == name }

    /**
     * Every property built here is read on first access and then cached for the life of the
     * process. Kotlin's default lazy is synchronized, so the getter runs at most once even with
     * concurrent readers. If the getter throws, nothing is cached and the next read tries again.
     */
    private fun <T> configs(getter: () -> T): Lazy<T> = lazy { getter() }

    /*----- The settings the values below are read from -----*/

    /** The shop's remote config (the one AppConfig keeps), as last fetched on the welcome page. */
    @JvmStatic
    fun getRemoteConfig(): RemoteConfig = AppConfig.remoteConfig

    fun remoteConfig(): RemoteConfig = getRemoteConfig()

    @get:JvmName("remoteConfigValue")
    val remoteConfig: RemoteConfig
        get() = getRemoteConfig()

    /** The build's app_setting file, and its home, checkout and local sections. */
    private fun appSetting(): AppSetting = AppConfig.appSetting

    private fun shopSetting(): ShopSetting = AppConfig.shopSetting

    private fun homeSetting(): HomeSetting = appSetting().homeSetting

    private fun checkoutSetting(): CheckoutSetting = appSetting().checkoutSetting

    private fun localSetting(): LocalSetting = appSetting().localSetting

    private object FeatureFlagsLookup : () -> FeatureFlagConfig {
        override fun invoke(): FeatureFlagConfig {
            return remoteConfig().featureFlagConfig().featureFlags()
        }
    }

    /**
     * This is a snapshot taken on first read. Later remote updates to the feature flags are not
     * seen through this property.
     */
    val featureFlags: FeatureFlagConfig by configs(FeatureFlagsLookup)

    /** The app's remote feature flag group as a whole: its own "isEnable" switch. */
    object FeatureFlags {
        @JvmStatic
        fun isFeatureFlagOn(): Boolean = featureFlags.isEnabled()

        /** Whether the product page's zoom button takes its own colour (flag "customZoomButtonColor"). */
        @JvmStatic
        val isCustomZoomButtonColorOn: Boolean
            get() = featureFlags.isFlagOn("customZoomButtonColor")

        /** The zoom button's colour as a hex string, e.g. "#FF0000" (flag value "zoomButtonColor"), or null. */
        @JvmStatic
        val zoomButtonColorValue: String?
            get() = featureFlags.flagValue("zoomButtonColor")
    }

    private object FeatureFlagsAG : () -> AGFeatureFlagConfig {
        override fun invoke(): AGFeatureFlagConfig {
            return remoteConfig().featureFlagConfig().agFeatureFlags()
        }
    }

    val featureFlagsAG: AGFeatureFlagConfig by configs(FeatureFlagsAG)

    private object ConfigBBLookup : () -> Boolean {
        override fun invoke(): Boolean = appSetting().isTrackingEnabled()
    }

    /**
     * The boolean settings below are frozen at their first read. Flipping the underlying setting
     * afterwards has no effect here.
     */
    val configBB: Boolean by configs(ConfigBBLookup)

    private object ConfigBCLookup : () -> Boolean {
        override fun invoke(): Boolean = appSetting().isShareEnabled()
    }

    val configBC: Boolean by configs(ConfigBCLookup)

    private object ConfigBDLookup : () -> Boolean {
        override fun invoke(): Boolean = appSetting().isFavoriteEnabled()
    }

    val configBD: Boolean by configs(ConfigBDLookup)

    private object ConfigBELookup : () -> Boolean {
        override fun invoke(): Boolean = appSetting().isSearchEnabled()
    }

    val configBE: Boolean by configs(ConfigBELookup)

    private object ConfigBJLookup : () -> Boolean {
        override fun invoke(): Boolean = appSetting().isLocationEnabled()
    }

    val configBJ: Boolean by configs(ConfigBJLookup)

    /** Whether location lists may sort nearest first: the shop's location setting (isLocationEnabled). */
    val isNearestLocationEnabled: Boolean get() = configBJ

    /**
     * Whether the product page's information section leaves out the sale page id rows (app feature
     * flag "salePageInfo").
     */
    val isSalePageInfoEnabled: Boolean get() = featureFlags.isFlagOn("salePageInfo")

    private object ConfigBNLookup : () -> Boolean {
        override fun invoke(): Boolean = appSetting().isCouponEnabled()
    }

    val configBN: Boolean by configs(ConfigBNLookup)

    private object OfficialShopUrlLookup : () -> String {
        override fun invoke(): String = appSetting().officialShopUrl
    }

    @get:JvmName("officialShopUrlSetting")
    val officialShopUrl: String by configs(OfficialShopUrlLookup)

    /** The shop's official website: the stored one, else the OfficialShopUrl module value (AppConfig). */
    @JvmStatic
    fun getOfficialShopUrl(): String = AppConfig.getOfficialShopUrl()

    private object WebServer2Lookup : () -> String {
        override fun invoke(): String = appSetting().webServer2
    }

    val webServer2Url: String by configs(WebServer2Lookup)

    private object WalletNameLookup : () -> String {
        override fun invoke(): String = appSetting().walletName
    }

    val walletName: String by configs(WalletNameLookup)

    private object ConfigBOLookup : () -> Boolean {
        override fun invoke(): Boolean = appSetting().isMemberFlagTwo
    }

    val configBO: Boolean by configs(ConfigBOLookup)

    private object AppNameLookup : () -> String {
        override fun invoke(): String = appSetting().appName()
    }

    val appName: String by configs(AppNameLookup)

    private object AppVersionLookup : () -> String {
        override fun invoke(): String = appSetting().appVersion()
    }

    @JvmStatic
    val appVersion: String by configs(AppVersionLookup)

    /**
     * This property is the Lazy itself rather than a delegated value, so callers must read
     * configCD.value.
     */
    val configCD = (object : () -> String {
            override fun invoke(): String = shopSetting().supportedCountries()
        }).let { lazy(it) }

    private object ConfigCCommaList : () -> List<String> {
        /**
         * The split does not trim entries and does not drop empties. An empty setting gives [""],
         * and "en, zh" gives ["en", " zh"].
         */
        override fun invoke(): List<String> = shopSetting().supportedLanguages().split(",")
    }

    val configCList: List<String> by configs(ConfigCCommaList)

    private object ConfigCDCommaList : () -> List<String> {
        override fun invoke(): List<String> = shopSetting().supportedCountries().split(",")
    }

    val configCDList: List<String> by configs(ConfigCDCommaList)

    private object ApiServerPrefsLookup : () -> String {
        override fun invoke(): String = appSetting().apiServerPrefs
    }

    val apiServerPrefs: String by configs(ApiServerPrefsLookup)

    /** The api server preferences, read from their JSON text in the app settings; all off when it is empty. */
    @JvmName("parsedApiServerPrefs")
    fun getApiServerPrefs(): ApiServerPrefs = Gson().fromJson(apiServerPrefs, ApiServerPrefs::class.java) ?: ApiServerPrefs()

    private object ConfigLGLookup : () -> String {
        override fun invoke(): String = localSetting().regionCode()
    }

    val configLG: String by configs(ConfigLGLookup)

    private object ConfigSBLookup : () -> Boolean {
        // This caches whether remote config was initialized at the moment of the first read. If
        // that first read happens before initialization, it stays false for the rest of the
        // process.
        override fun invoke(): Boolean = remoteConfig().isInitialized()
    }

    val configSB: Boolean by configs(ConfigSBLookup)

    private object ConfigDAIsNonZero : () -> Boolean {
        // Any non-zero count counts as true, including a negative one.
        override fun invoke(): Boolean = homeSetting().tabCount() != 0
    }

    val configDAIsNonZero: Boolean by configs(ConfigDAIsNonZero)

    private object ConfigDBLookup : () -> Boolean {
        override fun invoke(): Boolean = homeSetting().isBannerEnabled()
    }

    val configDB: Boolean by configs(ConfigDBLookup)

    private object ConfigDCLookup : () -> Boolean {
        override fun invoke(): Boolean = homeSetting().isPopupEnabled()
    }

    val configDC: Boolean by configs(ConfigDCLookup)

    private object ConfigDELookup : () -> Boolean {
        override fun invoke(): Boolean = homeSetting().isStickyHeaderEnabled()
    }

    val configDE: Boolean by configs(ConfigDELookup)

    private object ConfigEBBLookup : () -> Boolean {
        override fun invoke(): Boolean = checkoutSetting().paymentOptions().isCardEnabled()
    }

    val configEBB: Boolean by configs(ConfigEBBLookup)

    private object ConfigEBCLookup : () -> Boolean {
        override fun invoke(): Boolean = checkoutSetting().paymentOptions().isTransferEnabled()
    }

    val configEBC: Boolean by configs(ConfigEBCLookup)

    private object FeatureFlagsELookup : () -> Boolean {
        // This goes through two lazies, featureFlagsInstance and then this property. Both resolve
        // on the first read of featureFlagsE.
        override fun invoke(): Boolean = featureFlagsInstance.isEnabled()
    }

    val featureFlagsE: Boolean by configs(FeatureFlagsELookup)

    private val getFeatureFlagsInstance = (object : () -> FeatureFlagConfig {
            override fun invoke(): FeatureFlagConfig = remoteConfig().featureFlagConfig()
        }).let { lazy(it) }

    private val featureFlagsInstance: FeatureFlagConfig by getFeatureFlagsInstance

    /**
     * This lookup is not wrapped in lazy. Each invoke re-reads bannerData and builds a new banner
     * list.
     */
    internal object BannersFromConfig : () -> List<LoadBannersTask.Banner> {
        override fun invoke(): List<LoadBannersTask.Banner> {
            return LoadBannersTask.from(homeSetting().bannerData())
        }
    }

    private object LocaleLookup : () -> String {
        override fun invoke(): String = buildInfoInstance.locale
    }

    val locale: String by configs(LocaleLookup)

    private object AppleIdLookup : () -> String {
        override fun invoke(): String = fdlInfoInstance.appleId
    }

    val appleId: String by configs(AppleIdLookup)

    private object FdsfdsBytes : () -> ByteArray {
        override fun invoke(): ByteArray {
            return "fdsfds".toByteArray(Charsets.UTF_8)
        }
    }

    /**
     * Lazy caching means every read returns the same array instance. Writing into it changes what
     * all later readers see.
     */
    val fdsfdsBytes: ByteArray by configs(FdsfdsBytes)

    private object HexStringBytes : () -> ByteArray {
        override fun invoke(): ByteArray {
            return "8167b887".toByteArray(Charsets.UTF_8)
        }
    }

    val hexStringBytes: ByteArray by configs(HexStringBytes)

    /**
     * These three config objects load once, on the first read of any property that depends on
     * them. For example, reading appleId triggers the FdlInfo load.
     */
    internal val fdlInfoLazy = lazy { AppConfigAccessor.getFdlInfo(context) }

    private val fdlInfoInstance: FdlInfo by fdlInfoLazy

    private val dynamicLinkUrl: Lazy<String> = lazy { fdlInfoLazy.value.dynamicLinkDomain }

    /** The Firebase dynamic link domain of the build's FdlInfo, read on the first value asked for. */
    @JvmStatic
    fun getDynamicLinkUrl(): Lazy<String> = dynamicLinkUrl

    /** The domain of the shop's Firebase dynamic links. */
    fun getFDLDomain(): String = fdlInfoInstance.dynamicLinkDomain

    private val buildInfoLazy = lazy { AppConfigAccessor.getBuildInfo(context) }

    private val buildInfoInstance: BuildInfo by buildInfoLazy

    private val cmsThemeDataLazy = lazy { AppConfigAccessor.getCmsThemeData(context) }

    private val cmsThemeDataInstance: CmsThemeData by cmsThemeDataLazy

    private object CmsResultLookup : () -> Boolean? {
        /**
         * The result can be null, and that null is cached like any other value.
         */
        override fun invoke(): Boolean? = cmsThemeDataInstance.result
    }

    val cmsResult: Boolean? by configs(CmsResultLookup)

    private object NonBlankPredicate : (String) -> Boolean {
        // This returns false for empty strings and for strings made only of whitespace.
        override fun invoke(name: String): Boolean = !name.isBlank()
    }

    val nonBlankPredicate: (String) -> Boolean = NonBlankPredicate

    private object AppProxyLoggerDomainLookup : () -> String? {
        override fun invoke(): String? {
            // The manager object itself is passed to the accessor as its argument. A null domain
            // is cached just like a non-null one.
            return AppConfigAccessor.getConfigSetting(ConfigManager).appProxyLoggerDomain
        }
    }

    val appProxyLoggerDomain: String? by configs(AppProxyLoggerDomainLookup)

    private object EnvLookup : () -> String {
        override fun invoke(): String = buildInfoInstance.env
    }

    val env: String by configs(EnvLookup)

    private object ModuleMapBuilder : () -> Map<String, Map<String, String>> {
        override fun invoke(): Map<String, Map<String, String>> {
            // If two tabs share a moduleType, the one iterated last replaces the earlier one.
            // Within a tab, a key found in a later map overrides the same key in an earlier one,
            // so moduleInfo beats localization, which beats defaultDisplayName. For example, a
            // localization of {"defaultDisplayName":"Home"} replaces the tab's moduleDisplayName.
            val mainTabs: Map<*, MainTab> = homeSetting().mainTabs()
            // Re-key the tabs by module type, then merge the display name with localization and module info
            return mainTabs.mapKeys { (_, v) -> v.moduleType }
                .mapValues { (_, v) ->
                    mapOf("defaultDisplayName" to v.moduleDisplayName) + (v.localization?.toMap() ?: emptyMap()) + (v.moduleInfo?.toMap() ?: emptyMap())
                }
        }
    }

    val moduleMap: Map<String, Map<String, String>> by configs(ModuleMapBuilder)

    private object ConfigCLookup : () -> String {
        override fun invoke(): String = shopSetting().defaultLanguage()
    }

    val configC: String by configs(ConfigCLookup)

    private object ConfigBTLookup : () -> String {
        override fun invoke(): String = appSetting().shopName()
    }

    val configBT: String by configs(ConfigBTLookup)

    private object AppServer2Lookup : () -> AppServer {
        override fun invoke(): AppServer = homeSetting().appServer2
    }

    @get:JvmName("appServer2Setting")
    val appServer2: AppServer by configs(AppServer2Lookup)

    private object StoreInfoConfigFactory : () -> StoreInfoConfig {
        // Each object created from context below is built once and then shared by every caller for
        // the life of the process. It holds on to the context it was given at creation.
        override fun invoke(): StoreInfoConfig = StoreInfoConfig(context)
    }

    val storeInfoConfig: StoreInfoConfig by configs(StoreInfoConfigFactory)

    private object FtsApiClientFactory : () -> FtsApiClient {
        override fun invoke(): FtsApiClient = FtsApiClient(context)
    }

    val ftsApiClient: FtsApiClient by configs(FtsApiClientFactory)

    private object GiftOverweightPresenterFactory : () -> GiftOverweightPresenter {
        override fun invoke(): GiftOverweightPresenter = GiftOverweightPresenter(context)
    }

    val giftOverweightPresenter: GiftOverweightPresenter by configs(GiftOverweightPresenterFactory)

    private object CardDeleteFragmentFactory : () -> CardDeleteFragment {
        override fun invoke(): CardDeleteFragment = CardDeleteFragment(context)
    }

    val cardDeleteFragment: CardDeleteFragment by configs(CardDeleteFragmentFactory)

    private object AppSettingConfigFactory : () -> AppSettingConfig {
        override fun invoke(): AppSettingConfig = AppSettingConfig(context)
    }

    val appSettingConfig: AppSettingConfig by configs(AppSettingConfigFactory)

    private object ClickActionFactory : () -> ClickAction {
        override fun invoke(): ClickAction = ClickAction(context)
    }

    val clickAction: ClickAction by configs(ClickActionFactory)
}
