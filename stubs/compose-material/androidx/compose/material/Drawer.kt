// Stand-in for androidx.compose.material.ModalDrawer, DrawerState, DrawerValue and rememberDrawerState
// (compose-material M2, not served). Hands on to the served material3 ModalNavigationDrawer; the M2
// DrawerState wraps the material3 one.
package androidx.compose.material

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class DrawerValue { Closed, Open }

private fun DrawerValue.toM3() = when (this) {
    DrawerValue.Closed -> androidx.compose.material3.DrawerValue.Closed
    DrawerValue.Open -> androidx.compose.material3.DrawerValue.Open
}

private fun androidx.compose.material3.DrawerValue.toM2() = when (this) {
    androidx.compose.material3.DrawerValue.Closed -> DrawerValue.Closed
    androidx.compose.material3.DrawerValue.Open -> DrawerValue.Open
}

/**
 * This covers only currentValue, isOpen, isClosed, open and close. M2's DrawerState is built from
 * a DrawerValue and also has targetValue, offset, animateTo and snapTo.
 */
@Stable
class DrawerState internal constructor(internal val m3State: androidx.compose.material3.DrawerState) {
    val currentValue: DrawerValue
        get() = m3State.currentValue.toM2()

    val isOpen: Boolean
        get() = m3State.isOpen

    val isClosed: Boolean
        get() = m3State.isClosed

    suspend fun open() = m3State.open()

    suspend fun close() = m3State.close()
}

@Composable
fun rememberDrawerState(
    initialValue: DrawerValue,
    confirmStateChange: (DrawerValue) -> Boolean = { true },
): DrawerState {
    val m3State = androidx.compose.material3.rememberDrawerState(initialValue.toM3()) { confirmStateChange(it.toM2()) }
    return remember(m3State) { DrawerState(m3State) }
}

@Composable
fun ModalDrawer(
    drawerContent: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    gesturesEnabled: Boolean = true,
    drawerShape: Shape = RectangleShape,
    drawerElevation: Dp = 16.dp,
    drawerBackgroundColor: Color = MaterialTheme.colors.surface,
    drawerContentColor: Color = MaterialTheme.colors.contentColorFor(drawerBackgroundColor).takeOrElse { LocalContentColor.current },
    scrimColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.32f),
    content: @Composable () -> Unit,
) {
    // drawerElevation is ignored here and the sheet gets no tonal elevation. M2 draws its drawer
    // surface at that elevation.
    androidx.compose.material3.ModalNavigationDrawer(
        drawerContent = {
            androidx.compose.material3.ModalDrawerSheet(
                drawerShape = drawerShape,
                drawerContainerColor = drawerBackgroundColor,
                drawerContentColor = drawerContentColor,
                drawerTonalElevation = 0.dp,
            ) {
                CompositionLocalProvider(LocalContentColor provides drawerContentColor) { drawerContent() }
            }
        },
        modifier = modifier,
        drawerState = drawerState.m3State,
        gesturesEnabled = gesturesEnabled,
        scrimColor = scrimColor,
        content = content,
    )
}
