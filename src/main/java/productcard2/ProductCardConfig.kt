/*
 * Holds product card display settings in a private SharedPreferences file, each property read and
 * written through PreferenceDelegate under its own key with a default. The preferences file is
 * opened lazily, on first property access. The suggest-price-first and coming-soon flags are
 * private vars exposed as read-only properties plus explicit setter functions, while the remaining
 * settings are public vars.
 */
package productcard2

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

class ProductCardConfig(private val context: Context) {

    /**
     * Lazy, so context is first used when a setting is read or written.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.productcard.Config", Context.MODE_PRIVATE)
    }

    private var isPriceFirst: Boolean by PreferenceDelegate(
            prefs,
            "com.torlanix.productcard.Config.isSuggestPriceFirstEnable",
            false)

    var isSuggestPriceShowPrice: Boolean by PreferenceDelegate(
            prefs,
            "com.torlanix.productcard.Config.isSuggestPriceShowPrice",
            false)

    /**
     * Defaults to true, unlike the other flags, so coming soon counts as enabled until set
     * otherwise.
     */
    private var isShopEnableComingSoon: Boolean by PreferenceDelegate(
            prefs,
            "com.torlanix.productcard.Config.isEnableComingSoon",
            true)

    var isSalePageGroupEnable: Boolean by PreferenceDelegate(
            prefs,
            "com.torlanix.productcard.Config.isSalePageGroupEnable",
            false)

    var salePageGroupIconStyle: String by PreferenceDelegate(
            prefs,
            "com.torlanix.productcard.Config.salePageGroupIconStyle",
            "")

    var salePageGroupShowType: String by PreferenceDelegate(
            prefs,
            "com.torlanix.productcard.Config.salePageGroupShowType",
            "")

    val isEnableComingSoon: Boolean
        get() = isShopEnableComingSoon

    val isSuggestPriceFirstEnable: Boolean
        get() = isPriceFirst

    /**
     * Writes through the private delegated property, storing the value under the
     * isSuggestPriceFirstEnable key.
     */
    fun setSuggestPriceFirstEnable(enable: Boolean) {
        isPriceFirst = enable
    }

    fun setEnableComingSoon(enable: Boolean) {
        isShopEnableComingSoon = enable
    }
}
