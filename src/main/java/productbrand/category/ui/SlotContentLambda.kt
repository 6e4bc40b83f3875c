package productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Slot content lambda that calls the [tabBarView] composable.
 *
 * @param content Content composable passed to [tabBarView]
 * @param modifier Modifier passed to [tabBarView]
 * @param placeholder Second composable slot passed to [tabBarView]
 */
fun SlotContentLambda(
    content: @Composable () -> Unit,
    modifier: Modifier,
    placeholder: @Composable () -> Unit
): @Composable (Composer, Int) -> Unit {
    // The Composer and changed-flags arguments are ignored; every invocation forwards the same
    // captured content, modifier and placeholder to tabBarView.
    return { c: Composer, _: Int ->
        tabBarView(
            content = content,
            modifier = modifier,
            placeholder = placeholder
        )
    }
}
