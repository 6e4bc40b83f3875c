/*
 * Six SDK providers keyed by the JSON strings in SerializedName; Gson reads an unlisted string as
 * null rather than throwing.
 */
package sdk.options

import com.google.gson.annotations.SerializedName

enum class SdkProvider(val value: String) {
    @SerializedName("Minevel") Minevel("Minevel"),
    @SerializedName("Emarsys") Emarsys("Emarsys"),
    @SerializedName("Insider") Insider("Insider"),
    @SerializedName("Clarity") Clarity("Clarity"),
    @SerializedName("Adobe") Adobe("Adobe"),
    @SerializedName("Zendesk") Zendesk("Zendesk")
}
