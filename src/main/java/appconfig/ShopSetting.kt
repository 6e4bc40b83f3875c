/*
 * Gson model of the shop_setting JSON. Every parameter has a default, so a missing key keeps that
 * default. moduleSettings is keyed by the ModuleType names. The list fields are also exposed
 * through same-named functions that return them as comma-joined strings. A property and a
 * same-named function can coexist because the property's JVM getter is named get….
 */
package appconfig

import app.cms2.ShopContract
import com.google.gson.annotations.SerializedName

/**
 * The build's shop_setting file.
 */
data class ShopSetting(
    @SerializedName("shopId") val shopId: Int = 0,
    @SerializedName("shopName") val shopName: String = "",
    @SerializedName("countryCode") val countryCode: String = "",
    @SerializedName("supportedLanguages") val supportedLanguages: List<String> = emptyList(),
    @SerializedName("settingItems") val settingItems: List<ShopSettingItem> = emptyList(),
    @SerializedName("moduleSettings") val moduleSettings: Map<String, ModuleSetting> = emptyMap(),
    @SerializedName("shopContract") val shopContract: ShopContract = ShopContract(),
    @SerializedName("isShareEnabled") val isShareEnabled: Boolean = false,
    @SerializedName("isRewardEnabled") val isRewardEnabled: Boolean = false,
    @SerializedName("isCrossBorderEnabled") val isCrossBorderEnabled: Boolean = false,
    @SerializedName("isShoppingCartEnabled") val isShoppingCartEnabled: Boolean = false,
    @SerializedName("isCouponEnabled") val isCouponEnabled: Boolean = false,
    @SerializedName("isPointEnabled") val isPointEnabled: Boolean = false,
    @SerializedName("isThirdPartyLoginEnabled") val isThirdPartyLoginEnabled: Boolean = false,
    @SerializedName("isMemberTierEnabled") val isMemberTierEnabled: Boolean = false,
    @SerializedName("isStaffReferralEnabled") val isStaffReferralEnabled: Boolean = false,
    @SerializedName("isOfflineStoreEnabled") val isOfflineStoreEnabled: Boolean = false,
    @SerializedName("supportedCountries") val supportedCountries: List<String> = emptyList(),
    @SerializedName("defaultLanguage") val defaultLanguage: String = ""
) {
    /** The supported languages joined by commas, as the comma-list readers expect. */
    fun supportedLanguages(): String = supportedLanguages.joinToString(",")

    // Joins with commas and no spaces. ["TW", "HK"] gives "TW,HK", and an empty list gives an
    // empty string.
    fun supportedCountries(): String = supportedCountries.joinToString(",")

    // Returns the field as read. It is "" when the file has no defaultLanguage key.
    fun defaultLanguage(): String = defaultLanguage
}
