package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.CreditCardItem

/**
 * Item content for a lazy list of credit cards, rendering the entry at the given index.
 */
class LazyItemContentLambda(
    private val items: List<CreditCardDataItem>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Change tracking, skipping and tracing are left to the Compose compiler.
        // Throws if index is outside items.
        CreditCardItem(items[index])
    }
}
