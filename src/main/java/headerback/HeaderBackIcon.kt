/*
 * Header back icon choices, each read by Gson from a same-named JSON string.
 */
package headerback

import com.google.gson.annotations.SerializedName

enum class HeaderBackIcon {
    @SerializedName("Back")
    Back,

    @SerializedName("Close")
    Close,

    @SerializedName("Nothing")
    Nothing,
}
