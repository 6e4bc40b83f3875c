/*
 * Resolves the app locale from alien-mode or language settings and applies it, with
 * getLanguageCode supplying its language part. Currency and language tables come from
 * ConfigManager, filtered by the codes LanguageSettings lists, and are rebuilt on every call,
 * including inside the display-name lookups. Exchange rates are read from a two-level map keyed by
 * base currency, then by target currency.
 */
package app.localization

import android.content.Context
import app.config2.CurrencyConfig
import app.settings.AlienSettings
import app.settings.LanguageSettings
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.currencyrate.CurrencyExchangeRate
import java.math.BigDecimal
import java.util.Locale

object LocaleCurrencyHelper {

    @JvmStatic
    fun applyLocale(context: Context): Context {
        // Also sets the JVM default locale, and setLayoutDirection mirrors layout for
        // right-to-left languages; callers must use the returned context.
        val locale = resolveLocale(context)
        Locale.setDefault(locale)
        val config = context.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }

    @JvmStatic
    fun resolveLocale(context: Context): Locale {
        val alienSettings = AlienSettings(context)
        val languageSettings = LanguageSettings(context)
        return if (alienSettings.alienModeEnable) {
            Locale(alienSettings.alienLanguage, alienSettings.alienRegion)
        } else {
            val language = languageSettings.getLanguageCode()
            // defaultLanguage2 needs a hyphen: "zh-TW" gives "TW", while a tag without one makes
            // [1] throw.
            val country = languageSettings.defaultLanguage2.split("-")[1]
            // Locale.country is never null and is "" when the tag has no region, in which case
            // country is used.
            val countryCode = Locale.forLanguageTag(languageSettings.switchLanguage2).country
            Locale(language, countryCode.ifEmpty { country })
        }
    }

    fun buildCurrencyRateMap(currencyRate: List<CurrencyExchangeRate>): HashMap<String, Map<String, BigDecimal>> {
        val rateMap = HashMap<String, Map<String, BigDecimal>>()
        // A repeated currency overwrites the earlier entry, and an empty list gives an empty map.
        currencyRate.forEach { (currency, _, rate) -> rateMap[currency] = rate }
        return rateMap
    }

    @JvmStatic
    fun filterCurrencies(settings: LanguageSettings): LinkedHashMap<String, CurrencyConfig> {
        val filteredMap = LinkedHashMap<String, CurrencyConfig>()
        val currencyCodes = settings.availableCurrency
        // Keeps only codes present in both maps, in ConfigManager's iteration order.
        for ((key, value) in ConfigManager.currencyConfigs) {
            if (currencyCodes.contains(key)) {
                filteredMap[key] = value
            }
        }
        return filteredMap
    }

    @JvmStatic
    fun filterLanguages(settings: LanguageSettings): LinkedHashMap<String, Map<String, String>> {
        val filteredMap = LinkedHashMap<String, Map<String, String>>()
        val languageCodes = settings.availableLangs
        for ((key, value) in ConfigManager.languageConfigs) {
            if (languageCodes.contains(key)) {
                filteredMap[key] = value
            }
        }
        return filteredMap
    }

    @JvmStatic
    fun findCurrencyOrDefault(currency: String): CurrencyConfig {
        // An unknown code takes the first config; an empty currencyConfigs makes first() throw
        // NoSuchElementException.
        return ConfigManager.currencyConfigs[currency] ?: ConfigManager.currencyConfigs.values.first()
    }

    @JvmStatic
    fun getExchangeRate(settings: LanguageSettings, currency: String): BigDecimal {
        // E.g. base "TWD" with {"TWD": {"USD": 0.03}}: "USD" gives 0.03, while an unlisted base or
        // target gives ONE.
        val rateMap = settings.currencyRateMap[settings.baseCurrency2]
        return rateMap?.get(currency) ?: BigDecimal.ONE
    }

    fun LanguageSettings.getLanguageCode(): String {
        // E.g. default "zh-TW" gives "zh", but switchLanguage2 "en-US" makes the result "en".
        val defaultLanguageCode = defaultLanguage2.split("-")[0]
        val switchLanguageCode = Locale.forLanguageTag(switchLanguage2).language
        // Locale.language is never null and is "" for an empty tag, in which case
        // defaultLanguageCode is returned.
        return switchLanguageCode.ifEmpty { defaultLanguageCode }
    }

    @JvmStatic
    fun isPrimaryCurrency(settings: LanguageSettings): Boolean {
        return settings.baseCurrency2 == settings.switchCurrency2
    }

    @JvmStatic
    fun getCurrencyDisplayName(settings: LanguageSettings): String {
        return filterCurrencies(settings).entries.firstOrNull { it.key == settings.switchCurrency2 }?.value?.display ?: ""
    }

    @JvmStatic
    fun getLanguageDisplayName(settings: LanguageSettings): String? {
        // Returns "" when the switched language isn't available, but null when its entry lacks
        // "display".
        val entry = filterLanguages(settings).entries.firstOrNull { it.key == settings.switchLanguage2 } ?: return ""
        return entry.value["display"]
    }

    // Falls back to the default language only when the requested one is missing or empty.
    @JvmStatic
    fun getDisplayNameOrDefault(settings: LanguageSettings, langCode: String?): String {
        // A null langCode finds no entry and falls back as well; a default missing from
        // availableLangs also yields "".
        val languageMap = filterLanguages(settings)[langCode]
        return if (!languageMap.isNullOrEmpty()) {
            languageMap["display"] ?: ""
        } else {
            filterLanguages(settings)[settings.defaultLanguage2]?.get("display") ?: ""
        }
    }
}
