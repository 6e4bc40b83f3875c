/*
 * Holds a search module's title, spacing and search input details, which Gson parses from the keys
 * named in each SerializedName. Keys absent from the JSON leave the field null. Equality and
 * hashing compare all three fields by value.
 */
package search.model

import com.google.gson.annotations.SerializedName
import content.response.SpaceInfoResponse
import content.response.TitleResponse

class SearchAttributeResponse {
    @SerializedName("title")
    val title: TitleResponse? = null

    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfoResponse? = null

    @SerializedName("searchInputInfo")
    val searchInputInfo: SearchInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchAttributeResponse) return false

        if (title != other.title) return false
        if (spaceInfo != other.spaceInfo) return false
        if (searchInputInfo != other.searchInputInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so when all three are null the result is 31*(31*0+0)+0 = 0.
        // Equal objects always share a hash.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (spaceInfo?.hashCode() ?: 0)
        result = 31 * result + (searchInputInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchAttributeResponse(title=$title, spaceInfo=$spaceInfo, searchInfo=$searchInputInfo)"
    }
}
