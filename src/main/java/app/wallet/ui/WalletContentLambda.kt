@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallet.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.garravio.sdk.wallet.CreditCardItem

class WalletContentLambda(
    private val content: CreditCardDataItem,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Setting bit 1 in the changed flags forces the item to recompose instead of being skipped.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val item = this@WalletContentLambda.content
        // Recompose the item with the flags captured from the original call
        CreditCardItem(item, composer, updateChangedFlags(changedFlags or 1))
    }
}
