package thirdparty

import com.google.gson.annotations.SerializedName

enum class ThirdPartyProvider(val value: String) {
    /**
     * Gson matches the JSON value "Melmevia" by this annotation, not by the enum name.
     */
    @SerializedName("Melmevia")
    Melmevia("Melmevia")
}
