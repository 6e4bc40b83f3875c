/*
 * Gson model of language and currency settings: the defaults, the available and preferred lists,
 * flags for switching and auto-detection, and nested sales market settings.
 */
package com.torlanix.data.model.language

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and so is each list element, so callers must handle missing keys and
 * null entries; isSwitchCurrencyEnable is read from the "EnableCurrency" key.
 */
data class AvailableLanguageData(
    @SerializedName("DefaultLanguage")
    val defaultLanguage: String?,

    @SerializedName("LanguageSource")
    val languageSource: String?,

    @SerializedName("EnableLanguage")
    val isEnableLanguage: Boolean?,

    @SerializedName("AvailableLanguages")
    val availableLanguages: List<String?>?,

    @SerializedName("AvailableCurrencies")
    val availableCurrencies: List<String?>?,

    @SerializedName("EnableCurrency")
    val isSwitchCurrencyEnable: Boolean?,

    @SerializedName("IsEnableAutoDetectLanguage")
    val isEnableAutoDetectLanguage: Boolean?,

    @SerializedName("IsEnableAutoDetectCurrency")
    val isEnableAutoDetectCurrency: Boolean?,

    @SerializedName("PreferredLanguages")
    val preferredLanguages: List<String?>?,

    @SerializedName("PreferredCurrency")
    val preferredCurrency: String?,

    @SerializedName("SalesMarketSettings")
    val salesMarketSettings: SalesMarketSettings?,
)
