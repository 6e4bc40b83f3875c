/*
 * Keeps lazily created preference files and change listeners for the member widgets, and redraws
 * those widgets when asked.
 */
package app.startup3

import android.content.Context
import app.prefs2.PrefsFile
import app.prefs2.PrefsProvider
import barcode.widget.update.UpdateType
import barcode2.BarcodeType
import barcode2.MemberElneLorUpdater

class MemberWidgetUpdater(private val context: Context) {

    val cookieStoreSharedPreference by lazy { PrefsProvider.getPrefs(context, PrefsFile.CookieStore) }
    val dataHelperOnSharedPreferenceChangeListener by lazy { PreferenceChangeListener(this) }
    val brivaNorSharedPreference by lazy { PrefsProvider.getPrefs(context, PrefsFile.BrivaNor) }
    
    /**
     * MemberPrefsChangeListener calls refreshWidgets only when one of these keys changes.
     */
    val watchedPreferenceKeys = listOf(
        "com.login.member.barcode",
        "com.login.member.barcodetype", 
        "com.login.member.einvoicecarrier"
    )
    
    val preferenceOnChangeListener by lazy { MemberPrefsChangeListener(this) }

    /**
     * Redraws both widget kinds in full, the member barcode first and then the invoice carrier,
     * each through its own updater instance.
     */
    fun refreshWidgets() {
        MemberElneLorUpdater(context).updateWidget(UpdateType.All, BarcodeType.MemberBarcode)

        MemberElneLorUpdater(context).updateWidget(UpdateType.All, BarcodeType.InvoiceCarrier)
    }
}
