package app.route3

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/**
 * Provide the class route to [RouteMeta]
 *
 * @see RouteMeta
 */
internal abstract class RouteDeterminer<T> {
    /**
     * Nullable result: callers must handle there being no route for the given path.
     */
    abstract fun of(context: Context, path: Any?): RouteMeta?
    abstract fun target(): KClass<*>
    abstract fun matches(partialPath: T): Boolean
}
