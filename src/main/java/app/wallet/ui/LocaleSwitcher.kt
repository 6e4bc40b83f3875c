/*
 * Applies the given AppLocale to context through LocaleUpdater and then runs the supplied action.
 * context must be set first. onResult is only stored here for later use and is never called.
 */
package app.wallet.ui

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.wallet.localization.LocaleUpdater
import model.AppLocale

internal class LocaleSwitcher(private val locale: AppLocale) {
    lateinit var context: Context
    lateinit var launcher: ActivityResultLauncher<WalletViewState>
    var onResult: ((WalletResult) -> Unit)? = null

    fun applyLocale(action: () -> Unit, onResult: (WalletResult) -> Unit){
        this.onResult = onResult
        val updater = LocaleUpdater(context)
        updater.apply(locale)

        action.invoke()
    }
}
