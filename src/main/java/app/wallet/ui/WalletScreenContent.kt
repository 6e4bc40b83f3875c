/*
 * Composable that renders StoredValueSection for the given card data, passing each callback
 * through under the section's own parameter names.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garravio.sdk.wallet.StoredValueSection

@Composable
fun WalletScreenContent(
    state: StoredValueCardsData,
    onPageChange: (Int) -> Unit,
    onEntryClick: (ManageAction) -> Unit,
    onPayCodeChange: (String?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The pay code callback is wired to stored-value clicks and receives a nullable string.
    StoredValueSection(
        storedValueCards = state,
        onIndexSelect = onPageChange,
        onNavigate = onEntryClick,
        onStoredValueClicked = onPayCodeChange,
        modifier = modifier
    )
}
