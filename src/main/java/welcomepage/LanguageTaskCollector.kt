/*
 * Fetches the backend's language and currency configuration, writes it into LanguageSettings and
 * then refreshes the cookie header. Language settings are applied only when the response carries
 * non-empty available, default and preferred language lists plus both language flags. Inside that
 * block the switch language comes from the user's earlier choice, device-locale detection, the
 * backend's preferred list or the default, and each candidate is checked against
 * LocaleCurrencyHelper.filterLanguages. A fixed locale from ConfigManager then overrides the
 * switch language. Currency runs the same way in its own guarded block, and the cookie refresh
 * runs last whatever either block did.
 */
package welcomepage

import android.content.res.Resources
import android.os.LocaleList
import app.errorcode.asyncWithErrorCode
import app.image.AsyncCollector
import app.localization.LocaleCurrencyHelper
import app.settings.LanguageSettings
import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.CookieUtils

/**
 * Used as a function value that takes an AsyncCollector; it reads the repository and error mappers
 * from the view model.
 */
class LanguageTaskCollector(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Unit>) -> Unit {
    override fun invoke(collector: AsyncCollector<Unit>) {
        // The task is registered on the collector with welcomeErrorMapper003 as its error-code
        // mapper.
        collector.asyncWithErrorCode(
            viewModel.progressState.welcomeErrorMapper003
        ) {
            // also keeps the fetched result as the block's value while the settings side effects
            // run.
            viewModel.repo.fetchAvailableLanguage()
                .also { availableLanguage ->
                    val settings = LanguageSettings(viewModel.repo.context)
                    val languageResponse = availableLanguage.availableData

                    // The sales market country code is stored even when the language checks below
                    // fail.
                    languageResponse?.salesMarketSettings?.salesMarket?.let {
                        settings.salesMarketCountryCode = it
                    }

                    val defaultLanguage: String
                    val availableLanguages: List<String>
                    val enableSwitchLang: Boolean
                    val enableAutoDetectLang: Boolean
                    val preferredLanguages: List<String>

                    val availableLanguageList = languageResponse?.availableLanguages
                    val defaultLang = languageResponse?.defaultLanguage
                    val prefLangList = languageResponse?.preferredLanguages

                    // Any null or empty field skips the whole language block and leaves stored
                    // language settings unchanged; for example, an empty preferredLanguages list
                    // alone is enough.
                    if (languageResponse != null && availableLanguageList != null &&
                        availableLanguageList.isNotEmpty() && defaultLang != null &&
                        defaultLang.isNotEmpty() && prefLangList != null &&
                        prefLangList.isNotEmpty() &&
                        languageResponse.isEnableLanguage != null &&
                        languageResponse.isEnableAutoDetectLanguage != null
                    ) {
                        defaultLanguage = languageResponse.defaultLanguage ?: ""
                        // filterNotNull drops null entries, so a list holding only nulls passes
                        // isNotEmpty above but still ends up empty here.
                        availableLanguages = languageResponse.availableLanguages?.filterNotNull() ?: emptyList()
                        enableSwitchLang = languageResponse.isEnableLanguage ?: false
                        enableAutoDetectLang = languageResponse.isEnableAutoDetectLanguage ?: false
                        preferredLanguages = languageResponse.preferredLanguages?.filterNotNull() ?: emptyList()

                        settings.apply {
                            // Stored as a set, so duplicate language codes collapse.
                            this.availableLangs = HashSet(availableLanguages)
                            this.defaultLanguage = defaultLanguage
                            isSwitchLangEnable = enableSwitchLang

                            // 如果預設語言不在網站上開放的語言，直接取用app config裡定義的預設語言
                            if (!LocaleCurrencyHelper.filterLanguages(settings).containsKey(this.defaultLanguage)) {
                                // For example, if the backend default is missing from the filtered
                                // map's keys, the app config default replaces it before any switch
                                // language is chosen from it.
                                this.defaultLanguage = ConfigManager.defaultLanguage.value
                            }

                            // Marks a switch language set by detection in this run, so the checks
                            // below don't overwrite it with the default.
                            var autoDetected = false
                            // Detection runs only when switching is enabled, the user hasn't
                            // chosen a language yet and the backend allows auto-detection.
                            if (isSwitchLangEnable && !switchLangIsUpdated && enableAutoDetectLang) {
                                if (!ConfigManager.isLocaleFixed()) {
                                    // Determine the device's current language
                                    val deviceLanguages: LocaleList = Resources.getSystem()
                                        .getConfiguration().locales

                                    // Step 1: Use the first language on the system preference list
                                    var preferredLanguage: String = deviceLanguages[0].toLanguageTag()

                                    // Step 2: If the first language is not in the available language list,
                                    /// use the preferred language in the backend if the system preference list is not supperted
                                    val filteredLanguages = LocaleCurrencyHelper.filterLanguages(settings)
                                    // Keys match by exact string, so a device tag such as fr-CA
                                    // doesn't match an fr key. With preferredLanguages [de, en]
                                    // and only en in the map, en is chosen; with neither, the
                                    // default stays.
                                    if (!filteredLanguages.containsKey(preferredLanguage)) {
                                        // fall back to the default language when none of them is supported
                                        preferredLanguage = this.defaultLanguage
                                        for (lang in preferredLanguages) {
                                            // use the first prioritized language if android app support
                                            if (filteredLanguages.containsKey(lang)) {
                                                preferredLanguage = lang
                                                break
                                            }
                                        }
                                    }
                                    // Detected languages are kept by the check below even though
                                    // switchLangIsUpdated stays false here.
                                    setSwitchLanguage(preferredLanguage)
                                    autoDetected = true
                                }
                            }

                            // 確認switch語系是否在後台里，不在的話直接取預設語言
                            if (isSwitchLangEnable) {
                                // A language the user chose is kept only while filterLanguages
                                // still lists it; otherwise the default replaces it.
                                if (switchLangIsUpdated) {
                                    if (!LocaleCurrencyHelper.filterLanguages(settings).containsKey(getSwitchLanguage2())) {
                                        setSwitchLanguage(this.defaultLanguage)
                                    }
                                } else if (!autoDetected) {
                                    // Neither chosen nor detected, as when detection is off or the
                                    // locale is fixed, so the default applies.
                                    setSwitchLanguage(this.defaultLanguage)
                                }
                            } else {
                                // With switching disabled the switch language always follows the
                                // default.
                                setSwitchLanguage(this.defaultLanguage)
                            }
                        }
                    }

                    // Load fixed language code
                    if (ConfigManager.isLocaleFixed()) {
                        // This sits outside the guarded block, so a fixed locale resets the switch
                        // language to the stored default even when the response failed the
                        // language checks.
                        settings.setSwitchLanguage(settings.defaultLanguage)
                    }

                    val availableCurrenciesList = languageResponse?.availableCurrencies
                    val isSwitchCurrencyEnable = languageResponse?.isSwitchCurrencyEnable
                    val isEnableAutoDetectCurrency = languageResponse?.isEnableAutoDetectCurrency
                    val preferredCurr = languageResponse?.preferredCurrency
                    val isEnableAutoDetect: Boolean

                    // The currency block needs neither the language fields nor preferredCurrency;
                    // a null preferredCurrency only skips auto-detection.
                    if (languageResponse != null && isSwitchCurrencyEnable != null &&
                        availableCurrenciesList != null &&
                        availableCurrenciesList.isNotEmpty() &&
                        isEnableAutoDetectCurrency != null
                    ) {
                        isEnableAutoDetect = languageResponse.isEnableAutoDetectCurrency ?: false

                        settings.apply {
                            this.isSwitchCurrencyEnable = isSwitchCurrencyEnable ?: false
                            this.availableCurrency = languageResponse.availableCurrencies?.let {
                                HashSet(it.filterNotNull())
                            } ?: HashSet()
                            // The sales-market currency becomes the base only when present and is
                            // validated just below.
                            languageResponse.salesMarketSettings?.salesCurrency?.let {
                                this.baseCurrency = it
                            }

                            // 後台可能無此幣值時須改為預設的幣值
                            if (!LocaleCurrencyHelper.filterCurrencies(settings).containsKey(this.baseCurrency)) {
                                // Replaces a base currency that the filtered currency map doesn't
                                // contain.
                                this.baseCurrency = ConfigManager.getDefaultCurrency()
                            }

                            // 如果開啟了首次進入APP時自動判斷地區，並且使用者沒有change currency
                            if (isEnableAutoDetect && !switchCurrencyIsUpdated &&
                                preferredCurr != null &&
                                LocaleCurrencyHelper.filterCurrencies(settings).get(preferredCurr) != null
                            ) {
                                // Requires preferredCurr to map to a non-null value in the
                                // filtered map, not just to be a key.
                                setSwitchCurrency(preferredCurr)
                            }

                            // 確認switch Currency是否在後台裡，不在的話直接取預設現行貨幣 ||使用者或後台沒有開啟currency function
                            if (!LocaleCurrencyHelper.filterCurrencies(settings).containsKey(getSwitchCurrency2()) || !this.isSwitchCurrencyEnable) {
                                // This runs after detection, so with switching disabled even a
                                // detected currency is replaced by the base currency.
                                setSwitchCurrency(this.baseCurrency)
                            }
                        }
                    }

                    // refresh cookie
                    CookieUtils.refreshCookieHeader(viewModel.repo.context)
                }
        }
    }
}
