/*
 * Gson model of the app_setting JSON. Every parameter has a default, so Kotlin gives the class a
 * no-arg constructor, and a key missing from the file keeps its default. The nested sections
 * (sdkConfig, loginSetting, homeSetting, checkoutSetting, localSetting) default to their own
 * all-default instances. The functions at the end expose fields under Java-style names.
 */
package appconfig

import com.google.gson.annotations.SerializedName

/**
 * The build's app_setting file.
 */
data class AppSetting(
    @SerializedName("appName")
    val appName: String = "",
    @SerializedName("versionName")
    val versionName: String = "",
    @SerializedName("languageMap")
    val languageMap: Map<String, String> = emptyMap(),
    @SerializedName("sdkConfig")
    val sdkConfig: SdkConfig = SdkConfig(),
    @SerializedName("loginSetting")
    val loginSetting: LoginSetting = LoginSetting(),
    @SerializedName("isStaging")
    val isStaging: Boolean = false,
    @SerializedName("shopName")
    val shopName: String = "",
    @SerializedName("officialShopUrl")
    val officialShopUrl: String = "",
    @SerializedName("webServer2")
    val webServer2: String = "",
    @SerializedName("walletName")
    val walletName: String = "",
    @SerializedName("isMemberFlagTwo")
    val isMemberFlagTwo: Boolean = false,
    @SerializedName("apiServerPrefs")
    val apiServerPrefs: String = "",
    @SerializedName("isTrackingEnabled")
    val trackingEnabled: Boolean = false,
    @SerializedName("isShareEnabled")
    val shareEnabled: Boolean = false,
    @SerializedName("isFavoriteEnabled")
    val favoriteEnabled: Boolean = false,
    @SerializedName("isSearchEnabled")
    val searchEnabled: Boolean = false,
    @SerializedName("isLocationEnabled")
    val locationEnabled: Boolean = false,
    @SerializedName("isCouponEnabled")
    val couponEnabled: Boolean = false,
    @SerializedName("homeSetting")
    val homeSetting: HomeSetting = HomeSetting(),
    @SerializedName("checkoutSetting")
    val checkoutSetting: CheckoutSetting = CheckoutSetting(),
    @SerializedName("localSetting")
    val localSetting: LocalSetting = LocalSetting(),
    /** The AES key, the signing (HMAC) key and the algorithm name of the push register request (GcmRegister). */
    @SerializedName("pushRegisterKey")
    val pushRegisterKey: String = "",
    @SerializedName("pushRegisterIV")
    val pushRegisterIV: String = "",
    @SerializedName("pushRegisterAlgorithm")
    val pushRegisterAlgorithm: String = ""
) {
    // The function has the same name as the property. The property's JVM getter is getAppName, so
    // the two do not clash.
    fun appName(): String = appName

    // Exposes versionName under the name appVersion. It is "" when the file has no versionName
    // key.
    fun appVersion(): String = versionName

    fun shopName(): String = shopName

    // The JSON key isTrackingEnabled is bound to a property named trackingEnabled. A property
    // named isTrackingEnabled would get a JVM getter with the same signature as this function.
    fun isTrackingEnabled(): Boolean = trackingEnabled

    fun isShareEnabled(): Boolean = shareEnabled

    fun isFavoriteEnabled(): Boolean = favoriteEnabled

    fun isSearchEnabled(): Boolean = searchEnabled

    fun isLocationEnabled(): Boolean = locationEnabled

    // Like the other flag functions, this returns false when the isCouponEnabled key is missing.
    fun isCouponEnabled(): Boolean = couponEnabled
}
