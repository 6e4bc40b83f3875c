/*
 * Returns a callback that hides the sheet by launching the suspending hide() in the given scope.
 */
package coupon.filter.compose

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun HideSheetLauncher(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,
): () -> Unit = {
    scope.launch {
        sheetState.hide()
    }
}
