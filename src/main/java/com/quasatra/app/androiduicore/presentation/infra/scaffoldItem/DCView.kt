/*
 * AppBar draws a Material top bar whose menu button publishes a "SHOW" payload on the app-wide
 * event emitter under the global's id plus ".drawer", so a drawer elsewhere can react without
 * being passed in. The emitter and id both come from LocalAppGlobal, so AppBar must be composed
 * under a provider of that local. DCView takes app bar, bottom bar, body and route id.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem

import android.app.Activity
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.launch

@Composable
public fun AppBar(content: @Composable () -> Unit = {}) {
    val coroutineScope = rememberCoroutineScope() // Used for publishing the drawer event
    val eventEmitter =
        LocalAppGlobal.current.eventEmitter // Used to publish the drawer event
    val global = LocalAppGlobal.current // Used to build the drawer event name
    // primarySurface is the primary color in a light theme and the surface color in a dark theme.
    val appBarColor = MaterialTheme.colors.primarySurface

    // Keying the click lambda on scope, emitter and global keeps one lambda across recompositions
    // until one of them changes, so IconButton is not handed a new handler each time.
    TopAppBar(
        // The title is the hosting activity's title (empty outside an activity).
        title = { Text(text = (LocalContext.current as? Activity)?.title?.toString().orEmpty()) },
        navigationIcon = {
            IconButton(
                onClick = remember(coroutineScope, eventEmitter, global) {
                    {
                        // The click handler is not a coroutine, so publishing runs in the
                        // remembered scope, which is cancelled once AppBar leaves composition.
                        coroutineScope.launch {
                            // With a global id of "main", the event name becomes "main.drawer".
                            eventEmitter.publish(
                                "${global.id}.drawer",
                                EventPayload("SHOW")
                            )
                        }
                    }
                }
            ) {
                Icon(Icons.Filled.Menu, "")
            }
        },
        actions = {},
        backgroundColor = appBarColor,
        elevation = 4.dp
    )
}

@Composable
public fun DCView(
    appBar: @Composable () -> Unit = {},
    bottomNavBar: @Composable () -> Unit = {},
    body: @Composable () -> Unit = {},
    routeId: String,
) {
    // Only logs; the slots are not composed here.
    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCView" }
}
