/*
 * Persists the shop's language and currency settings in SharedPreferencesWrapper through property
 * delegates, each under its own key from the companion object. Defaults are read once, when the
 * object is constructed: most come from ConfigManager, and the switched language comes from the
 * device's first system locale. Callers read values back through the ...2 functions and properties
 * and through currentLanguage or getLanguage. The switched language changes only through
 * setSwitchLanguage. The switched currency changes through setSwitchCurrency or its public
 * property.
 */
package app.settings

import talvirel.SharedPreferencesWrapper
import android.content.Context
import android.content.res.Resources
import app.sharedprefs.CommitStrategy
import app.sharedprefs.GsonPreferenceDelegate
import app.sharedprefs.PreferenceDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlanix.base.config.ConfigManager
import java.math.BigDecimal

class LanguageSettings(context: Context) {

    /**
     * The delegate arguments below read this during construction, so the wrapper is created with
     * the object rather than on first use.
     */
    val store by lazy { SharedPreferencesWrapper(context) }

    /**
     * client all available languages
     */
    var availableLangs: Set<String> by PreferenceDelegate(
        store,
        AVAILABLE_LANG,
        HashSet(ConfigManager.availableLanguages.value),
    )

    /**
     * client default language
     */
    var defaultLanguage: String by PreferenceDelegate(
        store,
        DEFAULT_LANG,
        ConfigManager.defaultLanguage.value,
    )

    /**
     * switch language
     */
    @set:JvmName("storeSwitchLanguage")
    private var switchLanguage: String by PreferenceDelegate(
        store,
        SWITCH_LANG,
        Resources.getSystem().configuration.locales.get(0).toLanguageTag(),
    )

    /**
     * check if switch language is enable
     */
    var isSwitchLangEnable: Boolean by PreferenceDelegate(
        store,
        SWITCH_LANG_STATUS,
        false,
    )

    /**
     * check if switch currency is enable
     */
    var isSwitchCurrencyEnable: Boolean by PreferenceDelegate(
        store,
        SWITCH_CURRENCY_STATUS,
        false,
    )

    /**
     * client all the available currencies
     */
    var availableCurrency: Set<String> by PreferenceDelegate(
        store,
        AVAILABLE_CURRENCY,
        HashSet(ConfigManager.availableCurrencies.value),
    )

    /**
     * client default currency base
     */
    var baseCurrency: String by PreferenceDelegate(
        store,
        BASE_CURRENCY,
        ConfigManager.salesMarketSetting.value?.salesCurrency ?: "",
    )

    /**
     * client switch currency base
     * Defaults to the base currency
     */
    @set:JvmName("storeSwitchCurrency")
    var switchCurrency: String by PreferenceDelegate(
        store,
        SWITCH_CURRENCY,
        { baseCurrency },
        CommitStrategy.SYNC,
    )

    /**
     * client salesMarketCountryCode
     */
    var salesMarketCountryCode: String by PreferenceDelegate(
        store,
        SALEMARKET_COUNTRY_CODE,
        ConfigManager.salesMarketSetting.value?.salesMarket ?: "",
    )

    /**
     * Whether the member picked the language or currency; until then the welcome page may pick
     * one from the device settings (auto-detect).
     */
    var switchLangIsUpdated: Boolean by PreferenceDelegate(
        store,
        SWITCH_LANG_UPDATED,
        false,
    )

    /**
     * This is the currency counterpart of switchLangIsUpdated, kept under its own key and false
     * until something sets it.
     */
    var switchCurrencyIsUpdated: Boolean by PreferenceDelegate(
        store,
        SWITCH_CURRENCY_UPDATED,
        false,
    )

    /**
     * The map is stored as a JSON string in the inner PreferenceDelegate, whose default is
     * ConfigManager.currencyRateMap serialized by Gson at construction. The TypeToken supplies the
     * full nested generic type, which a plain class literal would lose to erasure.
     */
    internal var currencyRateMap: Map<String, Map<String, BigDecimal>> by GsonPreferenceDelegate<Map<String, Map<String, BigDecimal>>>(
        PreferenceDelegate(
            store,
            CURRENCY_RATE_MAP,
            Gson().toJson(ConfigManager.currencyRateMap.value),
        ),
        object : TypeToken<Map<String, Map<String, BigDecimal>>>() {}.type,
    )

    /**
     * These functions return the stored value, read fresh on each call.
     */
    fun getBaseCurrency2(): String {
        return baseCurrency
    }

    fun getDefaultLanguage2(): String {
        return defaultLanguage
    }

    fun getSalesMarketCountryCode2(): String {
        return salesMarketCountryCode
    }

    fun getSwitchCurrency2(): String {
        return switchCurrency
    }

    fun getSwitchLanguage2(): String {
        return switchLanguage
    }

    fun isSwitchLangEnable2(): Boolean {
        return isSwitchLangEnable
    }

    /** The language the user switched to (the shop's default until then), for property-style callers. */
    val switchLanguage2: String
        /**
         * The JvmName is needed because this getter would otherwise compile to getSwitchLanguage2,
         * the same JVM signature as the function above. The four values below are renamed for the
         * same reason.
         */
        @JvmName("switchLanguage2Value") get() = switchLanguage

    val switchCurrency2: String
        @JvmName("switchCurrency2Value") get() = switchCurrency

    val salesMarketCountryCode2: String
        @JvmName("salesMarketCountryCode2Value") get() = salesMarketCountryCode

    val baseCurrency2: String
        @JvmName("baseCurrency2Value") get() = baseCurrency

    val defaultLanguage2: String
        @JvmName("defaultLanguage2Value") get() = defaultLanguage

    /** The language that requests are made in: the one the user switched to. */
    fun currentLanguage(): String = switchLanguage

    /**
     * This returns the same value as currentLanguage.
     */
    fun getLanguage(): String = switchLanguage

    /**
     * Use to store language after user selected
     */
    fun setSwitchLanguage(newValue: String) {
        // This goes through the private setter, which is renamed storeSwitchLanguage so it does
        // not clash with this function on the JVM. No code outside the class can change the value
        // any other way.
        this.switchLanguage = newValue
    }

    /**
     * Use to store exchange currencies after user selected
     */
    fun setSwitchCurrency(newValue: String) {
        // The setter is renamed storeSwitchCurrency for the same reason. Its delegate was built
        // with CommitStrategy.SYNC, and its default is a lambda over baseCurrency rather than a
        // value fixed at construction.
        this.switchCurrency = newValue
    }

    /**
     * If a key is renamed, the value saved under the old key is no longer read, so that property
     * falls back to its default.
     */
    companion object {
        private const val AVAILABLE_LANG = "com.torlanix.app.shop.available.langs"
        private const val DEFAULT_LANG = "com.torlanix.app.shop.default.lang"
        private const val SWITCH_LANG = "com.torlanix.app.switch.lang"
        private const val SWITCH_LANG_STATUS = "com.torlanix.app.shop.switch.lang.status"
        private const val SWITCH_LANG_UPDATED = "com.torlanix.app.switch.lang.updated"
        private const val SWITCH_CURRENCY_UPDATED = "com.torlanix.app.switch.currency.updated"
        private const val SWITCH_CURRENCY_STATUS = "com.torlanix.app.shop.switch.currency.status"
        private const val AVAILABLE_CURRENCY = "com.torlanix.app.shop.available.currency"
        private const val BASE_CURRENCY = "com.torlanix.app.default.base.currency"
        private const val SWITCH_CURRENCY = "com.torlanix.app.switch.base.currency"
        private const val SALEMARKET_COUNTRY_CODE = "com.torlanix.app.salemarket.country.code"
        private const val CURRENCY_RATE_MAP = "com.torlanix.app.currency.rate.map"
    }
}
