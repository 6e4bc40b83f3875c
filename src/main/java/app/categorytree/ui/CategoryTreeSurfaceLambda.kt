/*
 * Composable content for the category tree bottom sheet: a surface with rounded top corners that
 * shows the fragment's tree view model, titled with the keyword. Confirming sends the current
 * category to the fragment's onItemSelected listener, then dismisses the fragment; the dismiss
 * action only closes it.
 */
package app.categorytree.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.categorytree.CategoryTreeScreen

internal class CategoryTreeSurfaceLambda(
    private val fragment: CategoryTreeBottomSheetDialogFragment,
    private val keyword: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The nested scroll interop connection passes Compose scroll events to the view-based
        // bottom sheet, so list scrolling and sheet dragging cooperate.
        Surface(
            modifier = Modifier.nestedScroll(
                connection = rememberNestedScrollInteropConnection()
            ),
            shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
        ) {
            CategoryTreeScreen(
                viewModel = fragment.treeViewModel.value,
                title = keyword,
                onConfirmSelectedCategory = {
                    fragment.treeViewModel.value.uiState.value?.currentCategory?.let {
                        // Skipped when no category is selected or no listener is set, but the
                        // dismiss below still runs.
                        fragment.onItemSelected?.invoke(it)
                    }
                    fragment.dismiss()
                },
                onDismissDialog = {
                    fragment.dismiss()
                }
            )
        }
    }
}
