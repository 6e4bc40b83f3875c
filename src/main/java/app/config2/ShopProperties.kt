/*
 * Shop-wide settings that Gson decodes from JSON whose keys are PascalCase. Each SerializedName
 * annotation binds one key to its camelCase property. A property can be renamed without touching
 * the JSON, but editing an annotation string changes which key is read.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * Flags are typed differently: IsCensor, IsLbs and IsNoSslValidation are integers, while
 * IsNonGooglePlay is a boolean. TapPay and SalesMarketSetting are the only nullable properties, so
 * they are the only ones declared as possibly absent. AndroidModulePermissions maps each string
 * key to a list of strings, and MainTabs maps string keys to MainTab objects.
 */
data class ShopProperties(
    @SerializedName("AndroidModulePermissions")
    val androidModulePermissions: Map<String, List<String>>,
    @SerializedName("AndroidStraasClientId")
    val androidStraasClientId: String,
    @SerializedName("AndroidVersionCode")
    val androidVersionCode: Int,
    @SerializedName("AndroidVersionName")
    val androidVersionName: String,
    @SerializedName("AppName")
    val appName: String,
    @SerializedName("BranchKey")
    val branchKey: String,
    @SerializedName("BrandIdentity")
    val brandIdentity: Int,
    @SerializedName("BrandLink1")
    val brandLink1: String,
    @SerializedName("BrandLink2")
    val brandLink2: String,
    @SerializedName("ColorTitle")
    val colorTitle: String,
    @SerializedName("FbAppId")
    val fbAppId: String,
    @SerializedName("FbClientToken")
    val fbClientToken: String,
    @SerializedName("GlobalLogLevel")
    val globalLogLevel: String,
    @SerializedName("iOSVersionName")
    val iOSVersionName: String,
    @SerializedName("IosStraasClientId")
    val iosStraasClientId: String,
    @SerializedName("IsCensor")
    val isCensor: Int,
    @SerializedName("IsLbs")
    val isLbs: Int,
    @SerializedName("IsNoSslValidation")
    val isNoSslValidation: Int,
    @SerializedName("LayoutType")
    val layoutType: String,
    @SerializedName("LoginStyle")
    val loginStyle: String,
    @SerializedName("MainTabs")
    val mainTabs: Map<String, MainTab>,
    @SerializedName("ShopId")
    val shopId: Int,
    @SerializedName("SideBarArrange")
    val sideBarArrange: List<String>,
    @SerializedName("ThemeColorId")
    val themeColorId: Int,
    @SerializedName("IsNonGooglePlay")
    val isNonGooglePlay: Boolean,
    @SerializedName("ReCaptchaConfig")
    val reCaptchaConfig: ReCaptchaConfig,
    @SerializedName("TapPay")
    val tapPay: TapPay?,
    @SerializedName("SalesMarketSetting")
    val salesMarketSetting: SalesMarketSetting?
)
