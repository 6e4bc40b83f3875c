/*
 * Keeps a single string setting, transactionIdSent, in a private shared preferences file, read and
 * written through PreferenceDelegate.
 */
package app.payready

import android.content.Context
import app.sharedprefs.PreferenceDelegate

class TransactionIdStore(context: Context) {
    /**
     * The preferences file is opened only on first access, not when the store is built.
     */
    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.pay.ready", Context.MODE_PRIVATE)
    }

    var transactionIdSent by PreferenceDelegate(
        prefs,
        "com.torlanix.pay.ready.transaction.id.sent",
        ""
    )
}
