/*
 * Draws every dialog scaffold registered for the screen now on top of the back stack, found by a
 * string key built from the app and back stack entry.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCScaffoldItem
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import java.util.Locale

@Composable
fun Dialogs(
    navigator: Navigator,
    dialogRefs: Map<String, List<ScaffoldItemMachine>>? = null,
    modifier: Modifier = Modifier) {
    val app = LocalAppGlobal.current
    // Null before any destination is shown, so the key then ends in "null"; for example, app id
    // "a" and entry id "e" give "a.body.e".
    val currentBackStackEntry = navigator.navController.currentBackStackEntry
    // Dialogs are keyed by the app id and the current back stack entry
    val reference = remember(app, currentBackStackEntry) {
        "${app.id}.body.${currentBackStackEntry?.id}"
    }
    // A null map or an absent key draws nothing, and the items in a list are drawn in order with
    // the same modifier.
    val dialogScaffolds = dialogRefs?.get(reference)
    dialogScaffolds?.forEach { refItem ->
        DCScaffoldItem(refItem, "Dialog".lowercase(Locale.ROOT), modifier)
    }
}
