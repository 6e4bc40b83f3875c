/*
 * Activity that shows QuasaTra content inside the app theme, behind a loading overlay driven by a
 * remembered boolean state that the app bar can set. Its navigation args supply the url that
 * QuasaTraContent loads. On each resume it registers itself in AppContextHolder through a weak
 * reference.
 */
package com.torlanix.quasatra

import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.dimensionResource
import app.actions.AppContextHolder
import app.actions.LoadingContainer
import app.resource.ids.DimenRes2
import androidx.navigation.navArgs
import app.theme.setNyThemeContent
import app.wallet.ActivityHelperObserver
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.QuasaTraActivityArgs
import icon.font.IconFontLoader
import java.lang.ref.WeakReference

class QuasaTraActivity : NyBaseDrawerActivity() {
    internal val args: QuasaTraActivityArgs by navArgs()
    private val factory = ActivityHelperObserver(this)
    /**
     * Lazy, so the navigator is read from the observer on first use rather than during
     * construction.
     */
    internal val walletNavigator by lazy {
        factory.walletNavigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Icon names are loaded once per onCreate and passed down as the icon key set.
        val fontNames = IconFontLoader.loadIconNames(this)
        setNyThemeContent {
            val bottomNavHeight = dimensionResource(DimenRes2.bottom_navigation_view_height)
            // Remembered, so recomposition of this lambda keeps the current value instead of
            // resetting it to false.
            val visibleState = remember { mutableStateOf(false) }
            // The overlay follows visibleState, which StateSetter updates from the app bar's
            // result.
            LoadingContainer(visibleState.value) {
                QuasaTraContent(
                    activity = this,
                    height = bottomNavHeight,
                    fontNames = fontNames,
                    visibleState = visibleState,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Keep only a weak reference to the currently resumed activity
        val old = AppContextHolder.contextRef
        // Clearing the old reference makes anyone still holding it see null.
        old?.clear()
        AppContextHolder.contextRef = WeakReference(this)
    }


}
