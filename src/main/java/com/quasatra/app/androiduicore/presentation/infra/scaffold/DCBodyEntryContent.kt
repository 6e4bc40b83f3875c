/*
 * Composable renderer for one body back-stack entry. It decodes the entry's route, looks up the
 * view machine registered under the same body key BodyRouteSync uses, and draws it inside an
 * anchor container. The machine it shows comes from the scaffold context's body-ref flow, seeded
 * with saveable state restored through the scaffold machine's body-content saver. Any route other
 * than the root path "/" also installs a back interceptor that pops this entry's view.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments
import com.quasatra.app.androiduicore.presentation.context.NavigationContext
import com.quasatra.app.androiduicore.presentation.hoc.href.DCAnchorContainer
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCViewItem
import com.quasatra.app.androiduicore.presentation.navigation.NavRoute
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldContext
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import kotlinx.serialization.ExperimentalSerializationApi

internal class DCBodyEntryContent(
    private val scaffoldMachine: ScaffoldMachine,
    private val appGlobal: AppGlobal,
    private val navigateContext: NavigationContext,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val bundle = entry.arguments ?: Bundle()
        val navArgTypes = entry.destination.arguments
            .mapValues { entry ->
                entry.value.type
            }
        val dcRoute = navArgTypes.let { navArgumentsTypesMap ->
            @OptIn(ExperimentalSerializationApi::class)
            NavRoute.serializer().decodeArguments(bundle, navArgumentsTypesMap)
        }
        // The initial value is null, and any restored value comes from getBodyContentSaver.
        val machineState = rememberSaveable(saver = scaffoldMachine.getBodyContentSaver()) {
            mutableStateOf<ScaffoldItemMachine?>(null)
        }
        val scaffoldContext = scaffoldMachine.context as ScaffoldContext
        val pageContainerId = appGlobal.id + ".body." + entry.id
        val viewMachine = scaffoldContext.getBodyRefFlow(pageContainerId)
            .collectAsStateWithLifecycle(machineState.value)
        DCAnchorContainer() {
            DCViewItem(viewMachine.value)
        }
        // Handle back press
        if (dcRoute.path != "/") {
            BackInterceptor {
                navigateContext.popView(entry.id)
            }
        }
    }
}
