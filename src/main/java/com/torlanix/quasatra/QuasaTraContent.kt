/*
 * Builds the QuasaTra screen from a view model made with the shared app holder and the activity's
 * url. Its scaffold takes the app, bottom and fixed bars from the factory classes, and the icon
 * font is keyed by the loaded names. The same height serves as the fixed bar's inset and the
 * body's bottom padding, and NavigationHandler receives exit requests.
 */
package com.torlanix.quasatra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.actions.QuasaTraAppHolder
import app.compose.common.iconFontFamily
import com.quasatra.app.androiduicore.QuasaTra
import com.quasatra.app.androiduicore.presentation.context.IconFontFamily
import com.quasatra.app.androiduicore.presentation.dcViewModels
import com.quasatra.app.androiduicore.ui.scaffold.BodyConstraint
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider

/**
 * Hosts the QuasaTra page for the activity's url with app-specific bars, icons and link
 * handling.
 */
@Composable
internal fun QuasaTraContent(
    activity: QuasaTraActivity,
    height: Dp,
    fontNames: Set<String>,
    visibleState: MutableState<Boolean>
) {
    // dcViewModels returns a holder, and .value takes the view model from it when the content is
    // composed.
    QuasaTra(
        dCAppViewModel = activity.dcViewModels(
            quasaTraApp = QuasaTraAppHolder.getApp(),
            routePath = activity.args.url,
        ).value,
        scaffoldContent = ScaffoldUIProvider(
            appBar = ScaffoldUiFactory(activity, visibleState),
            bottomBar = BottomBarFactory(activity),
            fixNavBar = TopBarFactory(activity, height),
            bodyConstraint = BodyConstraint(
                bottomPadding = height,
            )
        ),
        iconFontFamily = IconFontFamily.create(
            family = iconFontFamily(),
            iconKeyList = fontNames,
        ),
        onExit = NavigationHandler(activity),
    )
}
