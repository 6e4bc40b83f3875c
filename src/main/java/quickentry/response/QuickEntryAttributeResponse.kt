/*
 * Top-level Gson model for a quick-entry block, grouping its title, arrangement, text toggle,
 * layout colors, wrapped item list and space info. Every section is nullable, and items are
 * reached through quickEntryItems then materialList.
 */
package quickentry.response

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

data class QuickEntryAttributeResponse(
    @SerializedName("title")
    val title: TitleResponse? = null,
    @SerializedName("arrangement")
    val arrangement: Arrangement? = null,
    @SerializedName("isEnableText")
    val isEnableText: IsEnableText? = null,
    @SerializedName("layoutStyle")
    val layoutStyle: LayoutStyle? = null,
    @SerializedName("quickEntryItems")
    val quickEntryItems: MaterialList? = null,
    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null
)
