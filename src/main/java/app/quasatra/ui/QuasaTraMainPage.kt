/*
 * Composes the main page by handing the QuasaTra host a scaffold built from the app bar, bottom
 * navigation and fixed nav bar providers, plus an icon font family with the loaded icon names and
 * an exit handler. The bottom navigation height from resources sets both the body's bottom padding
 * and the fixed nav bar's offset.
 */
package app.quasatra.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.modules.ModuleHolder
import app.compose.common.iconFontFamily
import app.resource.ids.DimenRes2
import app.wallet.WalletLauncher
import com.quasatra.app.androiduicore.QuasaTra
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.ui.scaffold.BodyConstraint
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider
import com.torlanix.utils.AppNavigator
import icon.font.IconFontLoader

@Composable
fun QuasaTraMainPage(
    walletLauncher: WalletLauncher,
    dcAppViewModel: DCAppViewModel,
) {
    val bottomNavHeight = dimensionResource(id = DimenRes2.bottom_navigation_view_height)
    val context = LocalContext.current
    val iconNames = IconFontLoader.loadIconNames(context)
    val appBarContent = {
        provideAppBar(walletLauncher)
    }

    val bottomBar = {
        provideBottomNavigation(walletLauncher)
    }
    // Remembered per bottomNavHeight, so this lambda is rebuilt only when the height changes,
    // while the app bar and bottom bar lambdas are new on every recomposition.
    val fixNavBar = remember(bottomNavHeight) {
        {
            // Keeps the fixed nav bar 8.dp above the bottom navigation: a 56.dp height would give
            // 64.dp of bottom padding.
            provideFixNavBar(Modifier.padding(bottom = 8.dp + bottomNavHeight))
        }
    }

    // onExit first tries to resolve the exit URI as an in-app route through the module registry
    // and navigates there; when the registry is null or resolves nothing, the URI opens as a web
    // URL.
    QuasaTra(
        dCAppViewModel = dcAppViewModel,
        scaffoldContent = ScaffoldUIProvider(
            appBar = appBarContent,
            bottomBar = bottomBar,
            fixNavBar = fixNavBar,
            bodyConstraint = BodyConstraint(bottomPadding = bottomNavHeight),
        ),
        iconFontFamily = IconFontFamily.create(iconFontFamily(), iconNames),
        onExit = { navigationInfo ->
            val navigateObj = navigationInfo.uri
            ModuleHolder.registry
                ?.resolveUrlRoute(navigationInfo.uri)
                ?.let { activityAction ->
                    activityAction.navigate(context)
                } ?: AppNavigator.openWebUrl(context, navigateObj, false)
        }
    )
}
