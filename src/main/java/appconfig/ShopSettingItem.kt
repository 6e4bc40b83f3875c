package appconfig

import com.google.gson.annotations.SerializedName

/**
 * One entry of shop_setting's item list; [type] holds the name of a [ShopSettingType] constant.
 */
data class ShopSettingItem(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false
)
