package app.config2

import com.google.gson.annotations.SerializedName

enum class StoreVariant {
    /**
     * Gson reads and writes the lowercase names, not the constant names.
     */
    @SerializedName("standard")
    Standard,

    @SerializedName("poya")
    Poya,
}
