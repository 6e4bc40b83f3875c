/*
 * Binds the reCAPTCHA switch and Android key from JSON, with value equality over both fields.
 */
package app.config2

import com.google.gson.annotations.SerializedName

class ReCaptchaConfig {

    @SerializedName("IsEnable")
    var isEnable: Boolean? = null

    @SerializedName("AndroidApiKey")
    var androidApiKey: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReCaptchaConfig) return false

        if (isEnable != other.isEnable) return false
        if (androidApiKey != other.androidApiKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isEnable?.hashCode() ?: 0
        result = 31 * result + (androidApiKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReCaptchaConfig(isEnable=$isEnable, apiKey=$androidApiKey)"
    }
}
