package app.navigation.sidebar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the item's state and click handler so the composable body can be passed as a value.
 */
class NavigationComposableLambda(
    private val label: String,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val selected: Boolean,
    private val visible: Boolean,
    private val onClick: () -> Unit,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Rendering, including hidden items, is left to SidebarTextContentItem through the visible
        // flag.
        // The fields follow SidebarTextContentItem's parameters in order: title, second level,
        // modifier, has child, hide divider, click.
        SidebarTextContentItem(
            modifier = modifier,
            itemTitle = label,
            onClickItem = onClick,
            isSecondLevel = enabled,
            hasChild = selected,
            hideDivider = visible
        )
    }
}
