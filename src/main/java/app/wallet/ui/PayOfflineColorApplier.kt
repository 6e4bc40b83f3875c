/*
 * Applies a theme's colour strings to the offline pay screen. It publishes all three colours to
 * the payment view model, paints the root, toolbar and progress bar with the primary colour, and
 * sets the status bar theme. It also tints the toolbar's icon and text with the minor colour.
 */
package app.wallet.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.view.SimpleToolBar

/** Apply Wallet theme colours to the fragment's views. */
internal class PayOfflineColorApplier(
    private val fragment: PayOfflineFragment,
    private val root: View,
    private val toolBar: SimpleToolBar,
    private val progressBar: ProgressBar,
) : (ThemeData?) -> Unit {
    override fun invoke(theme: ThemeData?) {
        // A null theme leaves every view unchanged.
        if (theme == null) return
        val vm = PayOfflineFragment.paymentViewModelOf(fragment)
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so bad theme
        // data stops the rest of this method.
        vm.navigationEvents.value = WalletThemeColor(
            Color.parseColor(theme.color.primaryColor),
            Color.parseColor(theme.color.minorColor),
            Color.parseColor(theme.color.highlightColor),
        )
        val primary = Color.parseColor(theme.color.primaryColor)
        root.setBackgroundColor(primary)
        fragment.creditCardViewModel.value.stateData.value =
            WalletStatusBarTheme(primary, false)
        toolBar.setBackgroundColor(primary)
        val tintList =
            ColorStateList.valueOf(primary)
        progressBar.setIndeterminateTintList(tintList)
        val minorColor = Color.parseColor(theme.color.minorColor)
        toolBar.setStartIconTint(minorColor)
        toolBar.setTitleColor(minorColor)
        toolBar.setEndEntryTextColor(minorColor)
    }
}
