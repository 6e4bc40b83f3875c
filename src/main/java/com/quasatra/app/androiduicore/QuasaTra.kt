/*
 * Hosts the app's Compose entry point. The first QuasaTra builds a DefaultNavigator from a
 * remembered NavController and the current domain, then passes it to the second, which wraps
 * everything in DCInitializer and the common composition locals. The second collects the app's
 * initState: Success shows DCApp, Failure shows ErrorHandler with a retry, and any other state
 * shows nothing. The file-level scaffoldUIProvider is the shared default, so every call that omits
 * one gets the same instance.
 */
package com.quasatra.app.androiduicore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController

import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.AppContextProvider
import com.quasatra.app.androiduicore.presentation.context.DCInitializer
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.presentation.context.ProvidesDCCommonCompositionLocals
import com.quasatra.app.androiduicore.presentation.infra.app.DCApp
import com.quasatra.app.androiduicore.presentation.navigation.DefaultNavigator
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.androiduicore.ui.error.ErrorHandler
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import com.quasatra.app.morpheus.InitState

/*
 * 每次重新初始化，scaffoldUIProvider仍然是相同的
 */
private val scaffoldUIProvider: ScaffoldUIProvider = ScaffoldUIProvider()

@Composable
fun QuasaTra(
    dCAppViewModel: DCAppViewModel,
    scaffoldContent: ScaffoldUIProvider = com.quasatra.app.androiduicore.scaffoldUIProvider,
    iconFontFamily: IconFontFamily? = null,
    onExit: (navigateInfo: NavigationInfo) -> Unit = {}
) {
    dCAppViewModel.quasaTraApp.appGlobal.getCurrentDomain()

    // The onExit wrapper drops a null NavigationInfo, so the caller's callback only ever receives
    // a non-null value.
    QuasaTra(
        dCAppViewModel = dCAppViewModel,
        scaffoldUIContent = scaffoldContent,
        iconFontFamily = iconFontFamily,
        navigator = DefaultNavigator(
            navController = rememberNavController(),
            hostName = dCAppViewModel.quasaTraApp.appGlobal.getCurrentDomain(),
            onExit = { info -> info?.let(onExit) }
        )
    )
}

@Composable
fun QuasaTra(
    dCAppViewModel: DCAppViewModel,
    scaffoldUIContent: ScaffoldUIProvider,
    iconFontFamily: IconFontFamily?,
    navigator: Navigator
) {
    DCInitializer(context = LocalContext.current) {
        ProvidesDCCommonCompositionLocals(
            scaffoldUIContent = scaffoldUIContent,
            family = iconFontFamily
        ) {

            // Starts as Fetching until the flow emits, so nothing is drawn on first composition.
            // Collection follows the lifecycle of the current owner.
            val dcAppState by dCAppViewModel.quasaTraApp.initState
                .collectAsStateWithLifecycle(InitState.Fetching)

            if (dcAppState == InitState.Success) {
                AppContextProvider(dCAppViewModel = dCAppViewModel) {
                    DCApp(
                        dCAppViewModel.quasaTraApp.appMachine,
                        navigator
                    )
                }
            } else if (dcAppState is InitState.Failure) {
                // An explicit cast is needed because a delegated property cannot be smart cast
                // after the is check.
                val errorInfo = (dcAppState as InitState.Failure).errorInfo
                // Keyed on the view model, so the same lambda is kept across recompositions and is
                // rebuilt only when a different view model is passed.
                val retry =
                    remember(dCAppViewModel) { { dCAppViewModel.reInit() } }
                ErrorHandler(info = errorInfo, onDialogRefresh = retry)
            }
        }
    }
}
