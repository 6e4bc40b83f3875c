/*
 * Back-button actions, each read by Gson from a JSON string matching its name.
 */
package headerback

import com.google.gson.annotations.SerializedName

enum class HeaderBackActionType {
    @SerializedName("JsiBack")
    JsiBack,

    @SerializedName("NativeBack")
    NativeBack,

    @SerializedName("Nothing")
    Nothing,
}
