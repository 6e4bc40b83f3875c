/*
 * Composable top app bar for a QuasaTraActivity, with an empty title and a subtitle from a string
 * resource. The navigation click builds the navigation page route, applies SideBarInfoAction to it
 * and navigates with a null callback. The share click reads the current screen info from the view
 * model keyed by the activity's URL and does nothing when that is null.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.compose.common.TopAppBarComposables
import app.promotion.StringRes2
import app.routing.RouteMetaFactory
import com.quasatra.app.androiduicore.presentation.DCAppViewModel
import com.quasatra.app.androiduicore.presentation.dcViewModels
import com.torlanix.quasatra.QuasaTraActivity
import com.torlanix.quasatra.StateSetter
import kotlinx.coroutines.launch

internal class ProvideAppBarContent(
    private val activity: QuasaTraActivity,
    private val onResult: StateSetter,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppBarComposables.styleTopAppBar(
            title = "",
            subtitle = stringResource(StringRes2.ico_menu),
            onNavigationClick = {
                val routeMeta = RouteMetaFactory.getNavigationPageActivityRoute()
                routeMeta.applyExtras(SideBarInfoAction)
                routeMeta.navigateWithCallback(activity, null)
            },
            onShareClick = {
                val currentScreenInfo = activity.dcViewModels(
                    QuasaTraAppHolder.getApp(),
                    activity.args.url,
                ).value.getCurrentScreenInfo()
                if (currentScreenInfo != null) {
                    onResult.invoke(true)
                    // onResult gets true before sharing starts and false from the completion
                    // callback; the coroutine runs in the activity's lifecycle scope, so it is
                    // cancelled with it.
                    activity.lifecycleScope.launch {
                        shareCoroutine(activity, currentScreenInfo, true) {
                            onResult.invoke(false)
                        }
                    }
                }
            },
        )
    }
}
