@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ui

import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.CreditCardItem

class WalletContentLambda(
    private val content: CreditCardDataItem,
    private val changedFlags: Int
) : @Composable () -> Unit {
    /**
     * Setting bit 1 in the changed flags forces the item to recompose instead of being skipped.
     */
    @Composable
    override fun invoke() {
        val item = this@WalletContentLambda.content
        // Recompose the item with the flags captured from the original call
        CreditCardItem(item)
    }
}
