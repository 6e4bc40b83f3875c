/*
 * Persists one flag for the new shopping-cart extra-buy feature in a private SharedPreferences
 * file, false until set.
 */
package productcard.feature

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * Manage the switch of extra buy feature.
 */
internal class ExtraBuySwitch(
    private val context: Context,
) {

    /**
     * Passing the local lazy prefs to PreferenceDelegate reads it at once, so the file is opened
     * when the switch is constructed.
     */
    var isNewVersionShoppingCartExtraBuyEnable: Boolean by run<PreferenceDelegate<Boolean>> {
        val prefs: SharedPreferences by lazy {
            context.getSharedPreferences("com.torlanix.productcard.Switch", Context.MODE_PRIVATE)
        }
        PreferenceDelegate(
            prefs,
            "com.torlanix.productcard.Switch.isEnable",
            false,
        )
    }
}
