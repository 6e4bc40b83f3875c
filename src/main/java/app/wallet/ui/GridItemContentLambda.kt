/*
 * Composable grid item content that draws one passcode entry at its index; it ignores the grid
 * item scope it receives.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

private class GridItemContentLambda(
    private val index: Int,
    private val content: PasscodeEntryState,
) : @Composable (LazyGridItemScope) -> Unit {

    @Composable
    override fun invoke(it: LazyGridItemScope) {
        passcodeEntry(index, content)
    }
}
