/*
 * Wraps CategoryTreeScreen in a Surface with rounded top corners and exposes it as a composable
 * lambda. It wires the screen's callbacks to the owning fragment: confirming passes the view
 * model's current category to the fragment's listener and then dismisses, while the close action
 * only dismisses.
 */
package app.category.bottomsheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp

import com.torlanix.category.bottomsheet.CategoryBottomSheetDialogFragment

class BottomSheetSurfaceLambda constructor(
    private val fragment: CategoryBottomSheetDialogFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The nested-scroll interop connection lets scrolling inside this Compose content
        // cooperate with View-based nested-scroll parents of the bottom sheet.
        Surface(
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            shape = RoundedCornerShape(
                topStart = 5.dp,
                topEnd = 5.dp,
            )
        ) {
            CategoryTreeScreen(
                viewModel = fragment.viewModel,
                onConfirmSelectedCategory = {
                    fragment.viewModel.uiState.value?.currentCategory?.let {
                        // If uiState has no value, or has no currentCategory, the listener is
                        // skipped but the dialog is still dismissed.
                        fragment.categorySelectedListener?.invoke(it)
                    }
                    fragment.dismiss()
                },
                onDismissDialog = {
                    fragment.dismiss()
                })
        }
    }
}
