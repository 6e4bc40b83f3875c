/*
 * Holds one flat set of app settings read from JSON with Gson, where each value is matched by its
 * full key string. Slash-separated keys such as "android/packageName" or
 * "cmsExtendedSettings/cmsAutoRotateTimer" are single literal names in one JSON object, not paths
 * into nested objects. Related settings therefore share a key prefix instead of a nested type.
 * List fields hold repeated entries, and three of them hold values of other types declared in this
 * package.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by their serialized names and does not go through this constructor,
 * because not every parameter has a default. A key missing from the JSON leaves a Boolean false,
 * an Int or Double zero, and a String, List or other object null, whatever its Kotlin nullability.
 * For example, a payload without "wallet/publishableKey" gives walletPublishableKey a null value.
 * The "\$" escapes make the two version keys begin with a literal dollar sign. Elements of
 * thirdPartySDKInfo come back as Gson's generic values: maps for objects, Doubles for numbers, and
 * Strings or Booleans. equals, hashCode and copy cover every property listed here.
 */
data class GlobalizationSettingData(
    @SerializedName("android/packageName")
    val androidPackageName: String,

    @SerializedName("android/refScheme")
    val androidRefScheme: String,

    @SerializedName("android/customRefSchemeList")
    val androidCustomRefSchemeList: List<String>,

    @SerializedName("appgen/apiDomain")
    val appgenApiDomain: String,

    @SerializedName("appgen/isAwsEnable")
    val appgenIsAwsEnable: Boolean,

    @SerializedName("authLoginFeature/authSrc")
    val authLoginAuthSrc: String?,

    @SerializedName("authLoginFeature/isEnable")
    val authLoginIsEnable: Boolean,

    @SerializedName("authLoginFeature/schemeHost")
    val authLoginSchemeHost: String?,

    @SerializedName("authLoginFeature/src")
    val authLoginSrc: String?,

    @SerializedName("\$build-tool-version")
    val buildToolVersion: String,

    @SerializedName("\$config-version")
    val configVersion: String,

    @SerializedName("copyright")
    val copyright: String,

    @SerializedName("countryCode")
    val countryCode: String,

    @SerializedName("currency/decimalFormat")
    val currencyDecimalFormat: String,

    @SerializedName("currency/fullFormat")
    val currencyFullFormat: String,

    @SerializedName("currency/symbol")
    val currencySymbol: String,

    @SerializedName("currency/symbolFull")
    val currencySymbolFull: String,

    @SerializedName("customizeConfigs/links/pxpayCreditCardAndroid")
    val pxpayCreditCartLink: String?,

    @SerializedName("customizeConfigs/links/pxpayMemberCardAndroid")
    val pxpayMemberCardLink: String?,

    @SerializedName("gaSampleRate/isEnable")
    val gaSampleRateisEnable: Boolean,

    @SerializedName("gaSampleRate/sampleRate")
    val gaSampleRatesampleRate: Double,

    @SerializedName("hasSidebarServiceDescription/isEnable")
    val hasSidebarServiceDescriptionisEnable: Boolean,

    @SerializedName("hasTrackingService/isEnable")
    val hasTrackingServiceisEnable: Boolean,

    @SerializedName("hasShopCustomerServiceTab/isEnable")
    val hasShopCustomerServiceTabIsEnable: Boolean,

    @SerializedName("sidebarShopInfoWording/version")
    val sidebarShopInfoWordingVersion: Int,

    @SerializedName("brivaNorCustomerServiceWording/version")
    val brivaNorCustomerServiceMessageWordingVersion: Int,

    @SerializedName("ios/bundleId")
    val iosBundleId: String,

    @SerializedName("ios/extensionSuffix")
    val iosExtensionSuffix: String,

    @SerializedName("isHideCurrencyDescription/isEnable")
    val isHideCurrencyDescriptionisEnable: Boolean,

    @SerializedName("isNeedLoginToUseApp/isEnable")
    val isNeedLoginToUseAppisEnable: Boolean,

    @SerializedName("isNewMemberAddress/isEnable")
    val isNewMemberAddressisEnable: Boolean,

    @SerializedName("isNewPaymentType/isEnable")
    val isNewPaymentTypeisEnable: Boolean,

    @SerializedName("isHideShopPrivacyInfo/isEnable")
    val isHideShopPrivacyInfo: Boolean,

    @SerializedName("languageLockType")
    val languageLockType: String,

    @SerializedName("market")
    val market: String,

    @SerializedName("o2oBrandIdentityType/type")
    val o2oBrandIdentityTypetype: String,

    @SerializedName("o2oFeature/brandIdentityType/type")
    val o2oFeaturebrandIdentityTypetype: String,

    @SerializedName("o2oFeature/o2oCoupon/isEnable")
    val o2oFeatureo2oCouponisEnable: Boolean,

    @SerializedName("o2oFeature/webViewType/type")
    val o2oFeaturewebViewTypetype: String,

    @SerializedName("o2oFeature/mobileBarcodeCarrier/isEnable")
    val o2oFeatureMobileBarcodeCarrierIsEnable: Boolean,

    @SerializedName("thirdPartyAppInfo")
    val thirdPartyAppInfo: List<ThirdPartyAppInfo>,

    @SerializedName("brivaNorFeatureOrderList")
    val brivaNorFeatureOrderList: List<String>,

    @SerializedName("isPreciseSearch")
    val isPreciseSearch: Boolean,

    @SerializedName("serverEnv")
    val serverEnv: List<ServerEnv>,

    @SerializedName("fdlRedirectType")
    val fdlRedirectType: String,

    @SerializedName("androidSecurity/enableRootBlock")
    val enableRootBlock: Boolean,

    @SerializedName("androidSecurity/enableCertificatePinning")
    val enableCertificatePinning: Boolean,

    @SerializedName("customHeader/type")
    val customHeader: String,

    @SerializedName("customHeader/isEnable")
    val isCustomHeaderEnable: Boolean,

    @SerializedName("customFont/isEnable")
    val isCustomFontEnable: Boolean,

    @SerializedName("isBirthdayWithYearMonthOnly/isEnable")
    val isBirthdayWithYearMonthOnly: Boolean,

    @SerializedName("androidThirdPartySDK")
    val thirdPartySDKInfo: List<Any?>,

    @SerializedName("wallet/isEnable")
    val isWalletEnable: Boolean,

    @SerializedName("wallet/shouldWelcome")
    val shouldWelcome: Boolean,

    @SerializedName("wallet/publishableKey")
    val walletPublishableKey: String,

    @SerializedName("notification/markAllRead/isEnable")
    val isNotifyMarkAllReadEnable: Boolean,

    @SerializedName("cmsExtendedSettings/homePageMemberCardModuleEnabled")
    val homePageMemberCardModuleEnabled: Boolean,

    @SerializedName("cmsExtendedSettings/cmsHeaderALayoutType")
    val cmsHeaderALayoutType: String,

    @SerializedName("cmsExtendedSettings/pinnedFABAnimationEnabled")
    val pinnedFABAnimationEnabled: Boolean,

    @SerializedName("stampPoint/isEnable")
    val isStampPointEnable: Boolean,

    @SerializedName("memberRight/isDefaultChecked")
    val isMemberRightDefaultChecked: Boolean,

    @SerializedName("isSalePageHideIdSection/isEnable")
    val isSalePageHideIdSection: Boolean,

    @SerializedName("productScanType")
    val productScanType: StoreVariant,

    @SerializedName("customWording/showAnnualAccumulatedSpending")
    val showAnnualAccumulatedSpending: Boolean,

    @SerializedName("customWording/showCustomizeChangePasswordAlert")
    val isCustomizeChangePasswordAlert: Boolean,

    //== START Button appearance ==
    @SerializedName("customizeButtonAppearance/isEnable")
    val customButtonEnable: Boolean,

    @SerializedName("customizeButtonAppearance/cornerRadius")
    val customButtonCornerRadius: Int,
    //== END Button appearance ==

    //== START Sale page Customize Appearance ==
    @SerializedName("salePageCustomizeAppearance/imagePagerIndicator/isEnable")
    val customImagePagerIndicatorEnable: Boolean,

    @SerializedName("salePageCustomizeAppearance/imagePagerIndicator/textColor")
    val customImagePagerIndicatorTextColor: String?,

    @SerializedName("salePageCustomizeAppearance/shouldHidePromotionTag")
    val shouldHidePromotionTag: Boolean,

    @SerializedName("salePageCustomizeAppearance/zoomButton/isEnable")
    val customZoomButtonEnable: Boolean,

    @SerializedName("salePageCustomizeAppearance/zoomButton/cornerRadius")
    val zoomButtonCornerRadius: Int,

    @SerializedName("salePageCustomizeAppearance/zoomButton/foregroundColor")
    val zoomButtonForegroundColor: String?,

    @SerializedName("salePageCustomizeAppearance/zoomButton/padding")
    val zoomButtonPadding: String,
    //== END Sale page Customize Appearance ==

    @SerializedName("customSorting/sortByPromotionPrice")
    val sortByPromotionPrice: Boolean,

    @SerializedName("customSorting/itemCount")
    val itemCount: Int,

    //== START CMS extend settings ==
    @SerializedName("cmsExtendedSettings/cmsAutoRotateTimer")
    val cmsAutoRotateTimer: Double,
    //== END CMS extend settings ==

    @SerializedName("customCatalogPage/isShowToolBarLayoutButton")
    val isShowCatalogPageModeOptions: Boolean,

    @SerializedName("hasShopIntroTab/isEnable")
    val hasShopIntroTab: Boolean,

    @SerializedName("hasShoppingInfoTab/isEnable")
    val hasShoppingInfoTab: Boolean,

    /** The sidebar's section tags ("Category", "InfoModule", "RetailStore") in display order. */
    @SerializedName("sidebarModuleOrderList")
    val sidebarModuleOrderList: List<String>? = null
)
