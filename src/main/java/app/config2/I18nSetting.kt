/*
 * Holds language and currency settings filled by Gson. The currency and language lists are typed
 * as single String values, so Gson expects JSON strings there, not arrays. The two keys that begin
 * with a dollar sign are escaped because a bare $ in a Kotlin string starts a template. Both of
 * those values are private.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class I18nSetting(
    @SerializedName("all-currencies")
        val allCurrencies: String,
    @SerializedName("all-languages")
        val allLanguages: String,
    @SerializedName("available-display-currencies")
        val availableDisplayCurrencies: String,
    @SerializedName("available-languages")
        val availableLanguages: String,
    @SerializedName("base-currency")
        val baseCurrency: String,
    @SerializedName("\$build-tool-version")
        private val buildToolVersion: String,
    @SerializedName("\$config-version")
        private val configVersion: String,
    @SerializedName("default-language")
        val defaultLanguage: String,
    @SerializedName("enable-language-switcher")
        val enableLanguageSwitcher: Boolean,
)
