/*
 * Pairs a RawConfig with a ShopConfig under keys raw and shopConfig.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class MergeConfig(
    @SerializedName("raw")
        val raw: RawConfig,
    @SerializedName("shopConfig")
        val shopConfig: ShopConfig,
)
