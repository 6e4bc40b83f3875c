package com.torlanix.data.model.displaytag

import app.metafield.TimestampDate
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.DisplayTag

/**
 * A group of display tags (e.g. the product badges) of a sale page.
 */
data class DisplayTagGroup(
    @SerializedName("Group")
    val group: String?,
    @SerializedName("Keys")
    val keys: List<DisplayTagKey>,
) {
    companion object {
        /**
         * From the info module model; a missing key list gives no keys.
         */
        @JvmStatic
        fun from(tag: DisplayTag): DisplayTagGroup = DisplayTagGroup(
            group = tag.group,
            keys = tag.key.orEmpty().map {
                DisplayTagKey(
                    id = it.id,
                    startTime = it.startTime,
                    endTime = it.endTime,
                    picUrl = ProductBadgeImageUrl(it.picUrl?.ratioOneToOne, it.picUrl?.ratioThreeToFour),
                )
            },
        )

        /**
         * From the GraphQL display tag fragments; null keys are dropped and a missing list gives
         * no groups.
         */
        @JvmStatic
        fun fromBff(tags: List<com.torlanix.graphql.api.fragment.DisplayTag>?): List<DisplayTagGroup> =
            tags.orEmpty().map { tag ->
                DisplayTagGroup(
                    group = tag.group,
                    keys = tag.keys.orEmpty().filterNotNull().map {
                        DisplayTagKey(
                            id = it.id,
                            startTime = TimestampDate.DateConverter.toTorlanixDate(it.startTime),
                            endTime = TimestampDate.DateConverter.toTorlanixDate(it.endTime),
                            picUrl = ProductBadgeImageUrl(it.picUrl?.ratioOneToOne, ""),
                        )
                    },
                )
            }
    }
}
