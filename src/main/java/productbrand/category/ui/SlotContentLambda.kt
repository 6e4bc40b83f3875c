package productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Slot content lambda that calls the [TabBarView] composable.
 *
 * @param content Content composable passed to [TabBarView] (its left slot)
 * @param modifier Modifier passed to [TabBarView]
 * @param placeholder Second composable slot passed to [TabBarView] (its right slot)
 */
fun SlotContentLambda(
    content: @Composable () -> Unit,
    modifier: Modifier,
    placeholder: @Composable () -> Unit
): @Composable (Composer, Int) -> Unit {
    // The Composer and changed-flags arguments are ignored; every invocation forwards the same
    // captured content, modifier and placeholder to TabBarView.
    return { c: Composer, _: Int ->
        TabBarView(
            modifier = modifier,
            left = content,
            right = placeholder
        )
    }
}
