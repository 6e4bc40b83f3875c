/*
 * Shows a modal navigation drawer configured by a DCDrawerInfo that travels through a composition
 * local. renderDCDrawer wraps an info object in a composable lambda, DCDrawer provides it as
 * LocalDrawerInfoContext, and Drawer reads it back to choose the starting state, the panel and the
 * body. With no drawerContent, a fallback panel of buttons navigates through
 * LocalNavigationContext or calls onPositiveBtnClick, and each button then closes the drawer in
 * the same coroutine.
 */
package com.quasatra.app.androiduicore.ui.scaffold

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.DrawerValue
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * There is no default value, so reading this local outside a provider throws IllegalStateException
 * through error().
 */
val LocalDrawerInfoContext = compositionLocalOf<DCDrawerInfo> {
    error("LocalScaffoldInfoContext error")
}

@Composable
private fun DCDrawer(info: DCDrawerInfo) {
    // Drawer and everything it composes read this info instance.
    CompositionLocalProvider(LocalDrawerInfoContext provides info) {
        Drawer()
    }
}

@Preview
@Composable
fun DCDrawerPreview() {
    DCDrawer(
        DCDrawerInfo()
    )
}

@Composable
fun Drawer() {
    val drawerInfo = LocalDrawerInfoContext.current

    // 初始化 DrawerValue
    val drawerValue by remember(drawerInfo) {
        // Keyed on the info instance, so show is read again only when a different DCDrawerInfo is
        // provided; changing show on the same instance has no effect here.
        mutableStateOf(drawerInfo.show)
    }
    // The two branches are separate call sites. Flipping drawerValue therefore remembers a new
    // state with the new initial value, and within one branch initialValue counts only on first
    // composition.
    val drawerState = if (drawerValue) {
        rememberDrawerState(initialValue = DrawerValue.Open)
    } else {
        rememberDrawerState(initialValue = DrawerValue.Closed)
    }
    // 初始化 CoroutineScope
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // 绑定 DrawerInfo
    SideEffect {
        // SideEffect runs after every successful recomposition, so onDrawerClose is called on each
        // recomposition while the drawer is closed, not once per closing.
        if (drawerState.isClosed) {
            drawerInfo.onDrawerClose()
        }
    }

    // 初始化 NavigationContext
    val navigationContext = LocalNavigationContext.current

    // With gestures tied to isOpen, a swipe cannot open a closed drawer; an open drawer can still
    // be dragged shut.
    ModalDrawer(
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen,
        drawerContent = {
            if (drawerInfo.drawerContent != null) {
                // Custom content fills the width, takes only its own height and is anchored
                // top-start.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    drawerInfo.drawerContent()
                }
            } else {
                // drawerContent has ColumnScope as its receiver, so weight(1f) gives this surface
                // all the height left in the drawer column.
                Surface(
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFFFD7D7)
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // close() runs only after navigate returns, in the same coroutine. The
                        // coroutine belongs to the composition and is cancelled if Drawer leaves
                        // it.
                        Button(onClick = {
                            coroutineScope.launch {
                                navigationContext.navigate(NavigationInfo("app.body"))
                                drawerState.close()
                            }
                        }) { Text(text = ">>VBodyA") }
                        Button(onClick = {
                            coroutineScope.launch {
                                navigationContext.navigate(NavigationInfo("DCPageA"))
                                drawerState.close()
                            }
                        }) { Text(text = ">>DCPageA") }
                        Button(onClick = {
                            coroutineScope.launch {
                                navigationContext.navigate(NavigationInfo("PageA"))
                                drawerState.close()
                            }
                        }) { Text(text = ">>PageA") }
                        // The top padding leaves a 40dp gap between the navigation buttons and the
                        // Positive button.
                        Spacer(modifier = Modifier.padding(top = 40.dp))
                        Button(onClick = {
                            coroutineScope.launch {
                                // Apart from the navigation buttons, this callback and close() run
                                // in order in the same coroutine.
                                drawerInfo.onPositiveBtnClick()
                                drawerState.close()
                            }
                        }) { Text(text = "Positive") }
                    }
                }
            }
        },
        content = {
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .pointerInput(Unit) {
                        // Long presses on the body are swallowed without any action
                        detectTapGestures(
                            onLongPress = {

                            }
                        )
                    }
            ) {
                // The whole body is one lazy item, so it is not split lazily; a null bodyContent
                // leaves the list empty.
                item {
                    drawerInfo.bodyContent?.let { it() }
                }
            }
        }
    )
}

/**
 * The returned lambda captures info, and each time it is composed it provides info again through
 * DCDrawer.
 */
fun renderDCDrawer(info: DCDrawerInfo): @Composable () -> Unit {
    return (@Composable {
        DCDrawer(info)
    })
}
