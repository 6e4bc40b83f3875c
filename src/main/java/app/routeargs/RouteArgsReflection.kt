/*
 * Holds the shared fromBundle parameter types and a cache of fromBundle methods keyed by args
 * class.
 */
package app.routeargs


import androidx.navigation.NavArgs
import android.os.Bundle
import androidx.collection.ArrayMap
import java.lang.reflect.Method
import kotlin.reflect.KClass

internal object RouteArgsReflection {
    internal val fromBundleParams = arrayOf(Bundle::class.java)
    internal val methodCache = ArrayMap<KClass<out NavArgs>, Method>()
}
