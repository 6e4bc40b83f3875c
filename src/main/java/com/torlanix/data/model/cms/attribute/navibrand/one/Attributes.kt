package com.torlanix.data.model.cms.attribute.navibrand.one

import com.google.gson.annotations.SerializedName

/**
 * The attributes of the CMS header module (navigation brand, layout one), as the header data's
 * raw JSON carries them; only the toolbox part is read (ToolboxCdnDataSource).
 */
data class Attributes(
    @SerializedName("toolbox")
    val toolbox: Toolbox?,
) {
    /** The toolbox of the header: its entries in display order. */
    data class Toolbox(
        @SerializedName("toolboxList")
        val toolboxList: List<ToolboxEntry>?,
    )

    /**
     * One toolbox entry: [id] names the ToolboxItemType (matched by its value), and
     * [imageUrlMobile] is relative to the theme's image route path.
     */
    data class ToolboxEntry(
        @SerializedName("id")
        val id: String?,
        @SerializedName("customName")
        val customName: String?,
        @SerializedName("isPinned")
        val isPinned: Boolean,
        @SerializedName("linkUrl")
        val linkUrl: String?,
        @SerializedName("imageUrlMobile")
        val imageUrlMobile: String?,
    )
}
