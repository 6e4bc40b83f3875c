/*
 * Exposes the package-level styleTopAppBar as a member of a singleton object. It forwards every
 * argument by name, so a call through the object draws the same bar as a direct call with the same
 * values.
 */
package app.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import headerback.HeaderBackIcon

/**
 * The top app bar of TopAppBarComposables.kt, for callers that write
 * `TopAppBarComposables.styleTopAppBar(...)`.
 */
object TopAppBarComposables {

    /**
     * Every argument is passed explicitly. The defaults declared here always apply, and the
     * package-level function's own defaults never take effect through this object.
     */
    @Composable
    fun styleTopAppBar(
        modifier: Modifier = Modifier,
        title: String,
        subtitle: String = "",
        navigationIcon: HeaderBackIcon? = null,
        onNavigationClick: () -> Unit = {},
        onRefreshClick: (() -> Unit)? = null,
        onCloseClick: (() -> Unit)? = null,
        onShareClick: (() -> Unit)? = null,
    ) = app.compose.common.styleTopAppBar(
        modifier = modifier,
        title = title,
        subtitle = subtitle,
        navigationIcon = navigationIcon,
        onNavigationClick = onNavigationClick,
        onRefreshClick = onRefreshClick,
        onCloseClick = onCloseClick,
        onShareClick = onShareClick,
    )
}
