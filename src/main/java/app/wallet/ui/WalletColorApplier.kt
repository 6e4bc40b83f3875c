/*
 * Applies a ThemeData's colours to the stored-value screen. The primary colour becomes the toolbar
 * background, the status-bar state and the progress tint, and the minor colour becomes the
 * toolbar's foreground. All three colours go to the screen's view model as a WalletThemeColor.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ProgressBar
import com.garravio.sdk.wallet.CreditCardViewModel
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.view.SimpleToolBar

internal class WalletColorApplier(
    val screen: StoredValueFragment,
    val toolBar: SimpleToolBar,
    val progressBar: ProgressBar,
) : (ThemeData?) -> Unit {
    override fun invoke(theme: ThemeData?) {
        // A null theme leaves all colours as they are.
        theme?.let {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // otherwise, which stops every later step.
            screen.viewModel.value.themeColor.value = WalletThemeColor(
                Color.parseColor(it.color.primaryColor),
                Color.parseColor(it.color.minorColor),
                Color.parseColor(it.color.highlightColor),
            )
            val statusBarColor = Color.parseColor(it.color.primaryColor)
            screen.creditCardViewModel.value.stateData.value = WalletStatusBarTheme(statusBarColor, false)
            toolBar.setBackgroundColor(statusBarColor)
            progressBar.indeterminateTintList = ColorStateList.valueOf(statusBarColor)
            val textColor = Color.parseColor(it.color.minorColor)
            toolBar.setStartIconTint(textColor)
            toolBar.setTitleColor(textColor)
            toolBar.setEndEntryTextColor(textColor)
        }
    }
}
