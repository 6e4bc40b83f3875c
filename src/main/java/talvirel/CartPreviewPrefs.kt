/*
 * Process-wide holder for shopping cart preview settings in a private SharedPreferences file. It
 * stores whether the preview page is enabled, defaulting to false, and the current preview type
 * string.
 */
package talvirel

import android.content.Context
import app.sharedprefs.PreferenceDelegate

class CartPreviewPrefs(context: Context) {
    private val prefsLazy = lazy { context.getSharedPreferences(CART_GROUP_KEY, Context.MODE_PRIVATE) }

    /**
     * Reading prefsLazy.value here opens the preferences file during construction, so the lazy
     * does not defer it.
     */
    var isPreviewPageEnable by PreferenceDelegate(prefsLazy.value, KEY_NAME_IS_PREVIEW_PAGE_ENABLE, SHARE_PREFS_DEFAULT)
    /**
     * The preview type stored by setCurrentPreviewType, or null when none is stored.
     */
    val currentPreviewType: String?
        get() = prefsLazy.value.getString(KEY_NAME_CURRENT_PREVIEW_TYPE, null)

    fun setCurrentPreviewType(value: String?) {
        // commit writes synchronously, and passing null removes the stored type.
        prefsLazy.value.edit().putString(KEY_NAME_CURRENT_PREVIEW_TYPE, value).commit()
    }

    companion object {
        private const val CART_GROUP_KEY = "com.torlanix.shoppingcart"
        private const val SHARE_PREFS_DEFAULT = false
        private const val KEY_NAME_IS_PREVIEW_PAGE_ENABLE = "com.torlanix.shareprefs.shopping.cart.is.preview.page.enable"
        private const val KEY_NAME_CURRENT_PREVIEW_TYPE = "com.torlanix.shareprefs.shopping.cart.current.preview.type"

        private var instance: CartPreviewPrefs? = null

        /**
         * Double-checked creation keeps the first instance; contexts passed on later calls are
         * ignored.
         */
        fun getInstance(context: Context): CartPreviewPrefs = instance ?: synchronized(this) {
            instance ?: CartPreviewPrefs(context).also { instance = it }
        }
    }
}
