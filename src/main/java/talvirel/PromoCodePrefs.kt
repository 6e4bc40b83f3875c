/*
 * Gives read-write properties for a promo code and its pool group id, each backed by its own key
 * in one preferences file.
 */
package talvirel

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * The stored promo code and its pool group id; both values default to empty strings.
 */
class PromoCodePrefs(private val context: Context) {
    /**
     * No shared instance exists; each object builds its own delegates, which read prefs.value at
     * construction and so resolve the lazy file immediately.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("com.torlanix.module.shoppingcart.promocodeprefs", Context.MODE_PRIVATE)
    }

    private val _promoCode: PreferenceDelegate<String> = PreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.module.shoppingcart.promocode",
        defaultValue = "",
    )

    private val _promoCodePoolGroupId: PreferenceDelegate<String> = PreferenceDelegate(
        prefs = prefs.value,
        key = "com.torlanix.module.shoppingcart.promocode.poolgroupid",
        defaultValue = "",
    )

    var promoCode: String by _promoCode
    var promoCodePoolGroupId: String by _promoCodePoolGroupId
}
