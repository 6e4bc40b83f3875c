package appconfig

import app.config2.MainTab
import com.google.gson.annotations.SerializedName
import com.torlanix.base.config.AppServer

/**
 * The shop home section of app_setting: the main tabs, the home banner and popup switches, the
 * sticky header and the app server the home pages are served from.
 */
data class HomeSetting(
    @SerializedName("mainTabs") val mainTabs: Map<String, MainTab> = emptyMap(),
    @SerializedName("isBannerEnabled") val bannerEnabled: Boolean = false,
    @SerializedName("isPopupEnabled") val popupEnabled: Boolean = false,
    @SerializedName("isStickyHeaderEnabled") val stickyHeaderEnabled: Boolean = false,
    @SerializedName("banners") val banners: List<Map<String, String>> = emptyList(),
    @SerializedName("appServer") val appServer2: AppServer = AppServer()
) {
    fun tabCount(): Int = mainTabs.size

    fun mainTabs(): Map<String, MainTab> = mainTabs

    fun isBannerEnabled(): Boolean = bannerEnabled

    fun isPopupEnabled(): Boolean = popupEnabled

    fun isStickyHeaderEnabled(): Boolean = stickyHeaderEnabled

    /** The banner entries as configured, each a map of its fields (image, link, title). */
    fun bannerData(): List<Map<String, String>> = banners
}
