package app.wallet.ui

import androidx.compose.runtime.Composable
import app.wallet.ui.StoredValueCardItem

/**
 * Composes the stored value card item for [state].
 */
@Composable
fun PasscodeEntryComposable(state: StoredValueSwitchData, enabled: Boolean, onClick: () -> Unit) {
    // Forwards all arguments unchanged to the card item.
    StoredValueCardItem(state, enabled, onClick = onClick)
}
