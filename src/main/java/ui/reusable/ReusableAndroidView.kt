/*
 * Keeps one ViewCache per composition; when a state is given, each change of its value relaunches
 * an effect that empties the cache.
 */
package ui.reusable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun rememberAndroidView(clearOnCompositionChange: MutableState<*>? = null): ViewCache {
    val viewCache = remember { ViewCache() }

    if (clearOnCompositionChange != null) {
        LaunchedEffect(clearOnCompositionChange.value) {
            viewCache.views.clear()
        }
    }

    return viewCache
}
