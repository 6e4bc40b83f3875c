/*
 * Suspending sync that follows the navigation back stack and handles each entry it emits. For each
 * entry it decodes the arguments into a NavRoute and publishes that route to the app view model.
 * When no body reference exists yet for the entry, it asks the navigation context to push a view.
 * The body key is appGlobal.id + ".body." + entry id, the same key DCBodyEntryContent reads its
 * view machine from, so the two must stay in step. The call stays suspended while the entry flow
 * is being collected.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import android.os.Bundle
import androidx.compose.runtime.State
import androidx.navigation.serialization.decodeArguments
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.NavigationContext
import com.quasatra.app.androiduicore.presentation.navigation.NavRoute
import com.quasatra.app.androiduicore.presentation.navigation.NavigationState
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldContext
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import kotlinx.serialization.ExperimentalSerializationApi

internal class BodyRouteSync(
    private val navigateContext: NavigationContext,
    private val appGlobal: AppGlobal,
    private val appViewModel: DCAppViewModel,
    private val scaffoldMachine: ScaffoldMachine,
    private val routes: State<NavigationState?>,
) {
    suspend operator fun invoke() {
        // With no controller, the sync returns at once and observes nothing.
        val navController = navigateContext.navController ?: return
        val currentBackEntryFlow = navController.currentBackStackEntryFlow ?: return
        currentBackEntryFlow.collect { backStackEntry ->
            val pageContainerId = appGlobal.id + ".body." + backStackEntry.id
            // An entry without arguments decodes from an empty Bundle.
            val bundle = backStackEntry.arguments ?: Bundle()
            val navArgTypes = backStackEntry.destination.arguments
                .mapValues { entry ->
                    entry.value.type
                }
            val dcRoute = navArgTypes.let { navArgumentsTypesMap ->
                @OptIn(ExperimentalSerializationApi::class)
                NavRoute.serializer().decodeArguments(bundle, navArgumentsTypesMap)
            }
            appViewModel.updateCurrentRoute(dcRoute)
            val scaffoldContext = scaffoldMachine.context as ScaffoldContext
            // Entries whose body is already registered are skipped, so an entry emitted again does
            // not push a second view.
            if (!scaffoldContext.bodyRefs.containsKey(pageContainerId)) {
                val tmp = routes.value
                // A path missing from the screen map, or a null navigation state, pushes nothing.
                val foundRoute = tmp?.screenMap?.get(dcRoute.path)
                if (foundRoute != null) {
                    DCLogger.log(LogLevel.Verbose) { "[UICORE] DCScaffold pushView = route.pageId " + foundRoute.pageId + " and route.tags = " + foundRoute.tags }
                    navigateContext.pushView(
                        backStackEntry.id,
                        foundRoute.path,
                        foundRoute.tags ?: listOf()
                    )
                }
            }
        }
    }
}
