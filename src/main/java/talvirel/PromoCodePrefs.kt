package talvirel

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * Read-only access to the stored promo code; both values default to empty strings.
 */
class PromoCodePrefs(private val context: Context) {
    private val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("com.torlanix.module.shoppingcart.promocodeprefs", Context.MODE_PRIVATE)
    }

    /**
     * Preferences are loaded eagerly here through prefs.value, despite the lazy wrapper.
     */
    private val _promoCode: PreferenceDelegate<String> = PreferenceDelegate(
        sharedPreferences = prefs.value,
        preferenceKey = "com.torlanix.module.shoppingcart.promocode",
        defaultValue = "",
    )

    private val _promoCodePoolGroupId: PreferenceDelegate<String> = PreferenceDelegate(
        sharedPreferences = prefs.value,
        preferenceKey = "com.torlanix.module.shoppingcart.promocode.poolgroupid",
        defaultValue = "",
    )

    val promoCode: String by _promoCode
    val promoCodePoolGroupId: String by _promoCodePoolGroupId
}
