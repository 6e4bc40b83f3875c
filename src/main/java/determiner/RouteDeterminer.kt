package determiner

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/**
 * Turns a routing target (a URL string, a NotifyMessage, a LayoutTemplateData ...) into a
 * [RouteMeta]. Route providers hand their determiners to NyRouterEngine.addRouteDeterminers:
 * URL determiners answer NyRouter.findRouteByPath, the others NyRouter.findRouteFor, which keeps
 * only the determiners whose [targetClass] is the target's class, then asks [matches] and [route].
 */
abstract class RouteDeterminer<T> {

    /** The class of the targets this determiner answers. */
    abstract fun targetClass(): KClass<*>

    /** Whether this determiner can route [target]. */
    abstract fun matches(target: T): Boolean

    /** The route for a matching [target], or null when it cannot be built. */
    abstract fun route(context: Context, target: T): RouteMeta?
}
