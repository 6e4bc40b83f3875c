/*
 * Immutable screen state: pay type, code text and image, countdown text, a regenerate flag and
 * stored-value or credit-card details; the defaults mean stored value with no code.
 */
package app.wallet.ui

import androidx.compose.ui.graphics.ImageBitmap
import com.garravio.sdk.wallet.data.paytype.PayType

data class PayOfflineState(
    val type: PayType = PayType.StoredValue,
    val payCode: String? = null,
    val payImage: ImageBitmap? = null,
    val countdown: String? = null,
    val canRegeneratePayCode: Boolean = false,
    val storedValue: PayOfflineStoredValueState? = null,
    val creditCard: PayOfflineCreditCardState? = null,
)
