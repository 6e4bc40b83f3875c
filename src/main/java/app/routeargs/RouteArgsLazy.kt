/*
 * Lazily builds a NavArgs object and caches it per instance. On first read it calls
 * argumentProducer for the Bundle and passes that Bundle to the class's static fromBundle(Bundle)
 * through reflection. Found methods go into the shared cache in RouteArgsReflection, so later
 * lookups for the same class skip getMethod. isInitialized reports true only after value has been
 * read.
 */
package app.routeargs


import androidx.navigation.NavArgs
import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

internal class RouteArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() {
            var args = cached
            if (args == null) {
                val arguments = argumentProducer()
                val methodCache = RouteArgsReflection.methodCache
                // Look up the generated static fromBundle(Bundle) once per args class
                var method: Method? = methodCache[navArgsClass]
                if (method == null) {
                    method = navArgsClass.java.getMethod("fromBundle", *RouteArgsReflection.fromBundleParams)
                    methodCache[navArgsClass] = method
                }
                @Suppress("UNCHECKED_CAST")
                args = method.invoke(null, arguments) as Args
                cached = args
            }
            return args
        }

    override fun isInitialized(): Boolean = cached != null
}
