package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.garravio.sdk.wallet.CreditCardItem

/**
 * Item content for a lazy list of credit cards, rendering the entry at the given index.
 */
class LazyItemContentLambda(
    private val items: List<CreditCardDataItem>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        // Compose change flags: low bits track the scope, the next group tracks the index
        var dirty = flags
        // Checks the scope only when the caller has not already marked it; 4 means changed, 2
        // means unchanged.
        if ((flags and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or flags
        }
        // Same for the index: 32 means changed, 16 means unchanged.
        if ((flags and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // When nothing changed and the composer allows it, the whole group is skipped without
        // recomposing.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
        }
        // Throws if index is outside items.
        CreditCardItem(items[index], composer, (dirty and 0xe) shr 3 and 0xe)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
