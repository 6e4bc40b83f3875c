/*
 * Holds the navigation state for one route URL. It exposes the app's routing map as LiveData
 * paired with the parsed route, and keeps the current screen's route and page meta. It also holds
 * a debug flag. init registers the page-meta observer before calling initialize(), and the
 * observer only acts after updateCurrentRoute has set a screen.
 */
package com.quasatra.app.androiduicore.presentation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.quasatra.app.androiduicore.presentation.navigation.NavRoute
import com.quasatra.app.androiduicore.presentation.navigation.NavigationState
import com.quasatra.app.androiduicore.presentation.navigation.ScreenData
import com.quasatra.app.androiduicore.presentation.navigation.ScreenInfo
import com.quasatra.app.morpheus.QuasaTraApp
import kotlinx.coroutines.flow.map

class DCAppViewModel(
    val quasaTraApp: QuasaTraApp,
    routeUrl: String,
    containerId: String
) : ViewModel() {

    /**
     * Null until updateCurrentRoute runs; it is replaced, never mutated, by that method and by the
     * meta observer.
     */
    private var currentScreenData: ScreenData? = null

    internal val dcRoutes: LiveData<NavigationState> =
        quasaTraApp.routingMap.map {
            val path = Uri.parse(routeUrl).path
            NavigationState(
                NavRoute(routeUrl, path ?: ""),
                it
            )
        }.asLiveData()

    private val _isDebug = MutableLiveData<Boolean>()

    init {
        setupCurrentMetaObserver()
        quasaTraApp.initialize()
    }

    private fun setupCurrentMetaObserver() {
        quasaTraApp.addPageMetaObserver { metaMap ->
            val currentData = currentScreenData
            // Only the entry keyed by the current route's path is applied; meta for other paths,
            // or arriving before any screen is set, is ignored.
            currentData?.navRoute?.path?.let {
                metaMap[it]?.let {
                    currentScreenData = currentData.copy(pageMeta = it)
                }
            }
        }
    }

    fun getCurrentScreenInfo(): ScreenInfo? = currentScreenData

    internal val isDebug: LiveData<Boolean>
        get() = _isDebug

    internal fun reInit(){
        quasaTraApp.initialize()
    }

    fun setDebug(isDebug: Boolean) {
        // Debug can only be switched on when the app reports itself debuggable. The LiveData value
        // is set synchronously, so this must run on the main thread.
        if (quasaTraApp.isDebuggable()) {
            _isDebug.value = isDebug
        } else {
            _isDebug.value = false
        }
    }

    internal fun updateCurrentRoute(navRoute: NavRoute) {
        val pageMeta = quasaTraApp.getPageMeta(navRoute.path)
        currentScreenData = ScreenData(navRoute, pageMeta)
    }

}
