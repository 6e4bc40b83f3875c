/*
 * Keeps an on/off wallet switch in a private SharedPreferences file through PreferenceDelegate,
 * with false passed as its default.
 */
package app.wallet

import android.content.Context
import app.sharedprefs.PreferenceDelegate

class WalletSwitchStore(private val context: Context) {
    private val prefs by lazy {
        context.getSharedPreferences(
            "com.torlanix.wallet.Switch",
            Context.MODE_PRIVATE
        )
    }


    var isEnable: Boolean by PreferenceDelegate(prefs, "com.torlanix.wallet.Switch.isEnable", false)
}
