/*
 * Composable callable object that renders SidebarEmptyContent with its stored label, modifier and
 * click handler.
 */
package app.navigation.sidebar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SidebarItemContentForwarder(
    private val label: String,
    private val modifier: Modifier,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        SidebarEmptyContent(modifier = modifier, itemTitle = label, onClickItem = onClick)
    }
}
