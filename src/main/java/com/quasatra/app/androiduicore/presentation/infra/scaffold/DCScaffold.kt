/*
 * Shows a screen frame driven by a ScaffoldMachine. DCScaffold waits until the machine reports
 * Ready and the view model's routes hold screen data for the start destination. It then wraps
 * ScaffoldContent in a NavigationProvider. ScaffoldContent places the app bar, body and bottom bar
 * in a ConstraintLayout and stacks the nav bar, bottom sheet, dialogs and toast above them by
 * zIndex. DCBody hosts a NavHost for NavRoute entries and starts a background route sync.
 * EnterAnimation and BackInterceptor are separate helpers.
 */
package com.quasatra.app.androiduicore.presentation.infra.scaffold

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalDCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.LocalNavigationContext
import com.quasatra.app.androiduicore.presentation.context.LocalScaffoldUIContent
import com.quasatra.app.androiduicore.presentation.context.NavigationProvider
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.DCScaffoldItem
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.SimpleScaffoldItem
import com.quasatra.app.androiduicore.presentation.infra.scaffoldItem.dialog.Dialogs
import com.quasatra.app.androiduicore.presentation.navigation.NavRoute
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.androiduicore.ui.scaffold.BodyConstraint
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldState
import com.quasatra.app.morpheus.machine.infra.scaffoldItem.ScaffoldItemMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ScaffoldUIState

/**
 * Only the body item's context id is saved. On restore, the id is looked up in this machine's
 * context.bodyRefs, so the restored state holds whatever bodyRefs returns for that id.
 */
internal fun ScaffoldMachine.getBodyContentSaver(): Saver<MutableState<ScaffoldItemMachine?>, *> {
    return mapSaver(
        save = { item -> mapOf("id" to item.value?.context?.id) },
        restore = { savedMap ->
            mutableStateOf(context.bodyRefs[savedMap["id"]])
        }
    )
}

@Composable
internal fun DCBody(
    scaffoldMachine: ScaffoldMachine,
    modifier: Modifier
) {
    val appGlobal = LocalAppGlobal.current
    val viewModel = LocalDCAppViewModel.current
    // The State object itself is kept, not just the delegated value, because BodyRouteSync
    // receives routesState and can read values that arrive after launch.
    val routesState = viewModel.dcRoutes.observeAsState()
    val routes by routesState

    // Until the view model publishes routes, DCBody renders nothing and starts no sync.
    routes?.let {
        val navigationContext = LocalNavigationContext.current
        val controller = navigationContext.navController

        // With no nav controller the NavHost is skipped, but the sync effect below still launches.
        if (controller != null) {
            // Transitions are set to None, so moving between routes in the body is not animated
            // here.
            NavHost(
                navController = controller,
                startDestination = it.startDestination,
                modifier = modifier,
                enterTransition = { EnterTransition.None },
                exitTransition = { ExitTransition.None }
            ) {
                // A single typed destination serves every NavRoute. Each back stack entry is drawn
                // by DCBodyEntryContent, which is called with the composable's animated scope and
                // the entry.
                composable<NavRoute> {
                    DCBodyEntryContent(scaffoldMachine, appGlobal, navigationContext)(this, it)
                }
            }
        }


        // Keyed on Unit, so the sync starts once each time DCBody enters composition and is not
        // restarted when routes change. It is cancelled when DCBody leaves composition.
        LaunchedEffect(Unit) {
            // The sync runs off the main thread on Dispatchers.Default, as a child of the effect's
            // scope.
            launch(Dispatchers.Default) {
                BodyRouteSync(navigationContext, appGlobal, viewModel, scaffoldMachine, routesState)()
            }
        }
    }
}

@Composable
fun  DCScaffold(
    scaffoldMachine: ScaffoldMachine?,
    modifier: Modifier = Modifier,
    navigator: Navigator
) {
    DCLogger.log(LogLevel.Verbose) { "DCScaffold" }


    scaffoldMachine?.let { machineInstance ->
        DCLogger.log(LogLevel.Verbose) { "produceScaffoldState" }

        // Ready is only the initial value while collecting. If machineState is null, state is
        // null, null is not Ready, and the scaffold counts as processing.
        val state =
            machineInstance.machineState?.collectAsStateWithLifecycle(ScaffoldState.Ready)?.value
        val context = machineInstance.context

        // This is recomputed only when the state or the context instance changes.
        val uiState = remember(state, context) {
            ScaffoldUIState(isProcessing = state !is ScaffoldState.Ready)
        }


        // While the machine is not Ready, nothing below is composed, including navigation and
        // overlays.
        if(uiState.isProcessing){
            return
        }

        val bodyConstraint = LocalScaffoldUIContent.current.bodyConstraint
        val appGlobal = LocalAppGlobal.current

        val viewModel: DCAppViewModel = LocalDCAppViewModel.current

        val routes by viewModel.dcRoutes.observeAsState()

        // The screen entry for the start destination's path is only used as a gate. Without it the
        // scaffold stays empty.
        val routeData = routes?.screenMap?.get(routes?.startDestination?.path)
        if (routeData == null) {
            DCLogger.log(LogLevel.Verbose) { "DCScaffold: no route data for start destination" }
            return
        }


        // NavigationProvider receives the set of route keys from the screen map, not the screen
        // data.
        routes?.screenMap?.keys?.let { routeKeys ->
            NavigationProvider(appGlobal.id, routeKeys, appGlobal.eventEmitter, navigator) {
                ScaffoldContent(modifier, machineInstance, navigator, bodyConstraint)
            }
        }

    } ?: run { DCLogger.log(LogLevel.Verbose) { "DCScaffold: scaffold machine is null" } }

}


@Composable
fun EnterAnimation(
    content: @Composable () -> Unit
) {
    // Because the state is remembered and starts false with target true, the enter animation plays
    // once, on first composition.
    val transitionState = remember {
        MutableTransitionState(false).apply {
            targetState = true
        }
    }

    // The entry slides in from EnterAnimationOffset, expands from the top edge and fades in from
    // 30% opacity, all at the same time.
    AnimatedVisibility(
        modifier = Modifier,
        visibleState = transitionState,
        enter =
        slideInVertically(
            initialOffsetY = EnterAnimationOffset) + expandVertically(
            expandFrom = Alignment.Top
        )
                + fadeIn(
            initialAlpha = 0.3f
        ),
        exit =
        slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
        content()
    }
}

@Composable
private fun ScaffoldContent(
    modifier: Modifier,
    machine: ScaffoldMachine,
    navigator: Navigator,
    bodyConstraint: BodyConstraint
){
    ConstraintLayout(modifier = modifier.fillMaxSize()) {
        // Each reference is used by its item's constrainAs so the body can be anchored between the
        // bars.
        val (appBar, body, bottomBar) = createRefs()

        // Type names are passed in lowercase, for example "appbar" and "bottombar".
        SimpleScaffoldItem(type = "AppBar".lowercase(),
            modifier = Modifier.constrainAs(appBar) {
                AppBarConstraint(this)
            })

        // BodyContentConstraint receives both bar references and the body constraint from
        // LocalScaffoldUIContent, and so places the body relative to the bars.
        DCBody(machine, modifier = Modifier.constrainAs(body) {
            BodyContentConstraint(bodyConstraint, appBar, bottomBar)(this)
        })

        SimpleScaffoldItem(type = "BottomBar".lowercase(),
            modifier = Modifier.constrainAs(bottomBar) {
                BottomBarConstraint(this)
            })

    }

    // The overlays sit outside the ConstraintLayout and are layered by zIndex: nav bar 1, bottom
    // sheet 3, dialogs 4, toast 6.
    SimpleScaffoldItem("FixNavBar".lowercase(),
        modifier = Modifier.zIndex(1f))

    DCScaffoldItem(
        scaffoldItemMachine = machine.context.bottomSheetRef,
        type = "BottomSheet".lowercase(),
        modifier = Modifier.zIndex(3f)
    )

    // Until dialogRefsFlow emits, the current dialogRef is used as the initial value.
    Dialogs(
        navigator,
        machine.context.dialogRefsFlow.collectAsStateWithLifecycle(machine.context.dialogRef).value,
        Modifier.zIndex(4f)
    )

    //Toast overlay
    DCScaffoldItem(
        scaffoldItemMachine = machine.context.toastRef,
        type = "Toast".lowercase(),
        modifier = Modifier.zIndex(6f)
    )
}

// Handles the first back press with interceptAction, then passes the next one on to the dispatcher.
@Composable
internal fun BackInterceptor(interceptAction: () -> Unit) {
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // While this flag is true the BackHandler is disabled, so the second press is not caught
    // again.
    var backPressHandled by remember { mutableStateOf(false) }
    BackHandler(enabled = !backPressHandled) {
        interceptAction.invoke()
        backPressHandled = true
    }

    // Waiting one frame lets the recomposition that disables the handler take effect.
    // onBackPressed then reaches the next callback, and resetting the flag re-arms the
    // interceptor.
    LaunchedEffect(backPressHandled) {
        if (backPressHandled) {
            withFrameMillis {
                backDispatcher?.onBackPressed()
                backPressHandled = false
            }
        }
    }
}
