/*
 * Holds the top-level configuration document as Gson binds it from JSON keys into seven nullable
 * sections, each left null when its key is missing. Equality and hashing cover all seven sections.
 * Two parses of the same payload compare equal, while any changed section makes them differ.
 * toString lists every section for logging, under the label "Raw".
 */
package app.config2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate

class RawConfig {
    @SerializedName("buildInfo")
    var buildInfo: BuildInfo? = null

    @SerializedName("cmsState")
    var cmsState: CmsThemeData? = null

    @SerializedName("fdlInfo")
    var fdlInfo: FDLInfo? = null

    @SerializedName("globalSetting")
    var globalSetting: GlobalizationSettingData? = null

    @SerializedName("shopProperties")
    var shopProperties: ShopProperties? = null

    @SerializedName("i18nSetting")
    var i18nSetting: I18nSetting? = null

    @SerializedName("currencyExchangeRate")
    var currencyExchangeRate: List<CurrencyExchangeRate>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RawConfig) return false

        if (buildInfo != other.buildInfo) return false
        if (cmsState != other.cmsState) return false
        if (fdlInfo != other.fdlInfo) return false
        if (globalSetting != other.globalSetting) return false
        if (shopProperties != other.shopProperties) return false
        if (i18nSetting != other.i18nSetting) return false
        if (currencyExchangeRate != other.currencyExchangeRate) return false

        return true
    }

    override fun hashCode(): Int {
        // A null section adds 0. With only buildInfo set, to hash h, the result is h times 31 to
        // the sixth power, with Int wraparound.
        var result = buildInfo?.hashCode() ?: 0
        result = 31 * result + (cmsState?.hashCode() ?: 0)
        result = 31 * result + (fdlInfo?.hashCode() ?: 0)
        result = 31 * result + (globalSetting?.hashCode() ?: 0)
        result = 31 * result + (shopProperties?.hashCode() ?: 0)
        result = 31 * result + (i18nSetting?.hashCode() ?: 0)
        result = 31 * result + (currencyExchangeRate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Raw(buildInfo=$buildInfo, cmsState=$cmsState, fdlInfo=$fdlInfo, globalSetting=$globalSetting, " +
            "shopProperties=$shopProperties, i18nSetting=$i18nSetting, currencyExchangeRateList=$currencyExchangeRate)"
    }
}
