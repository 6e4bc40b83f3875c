/*
 * Writes one RouteArgument into a Bundle. A usable default is parsed and put by the
 * ArgumentHandler for its route key and type; otherwise a null is put.
 */
package app.router3

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.ArgumentHandler
import com.torlanix.nineyirouter.routeargs.RouteArgument

internal class RouteArgBundler(val argument: RouteArgument) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        // "@null" stands for an explicitly missing default value
        val str = if (argument.hasDefaultValue && argument.defaultValue != "@null") argument.defaultValue else null
        val type = argument.argType
        val key = argument.key
        val typeKey = argument.routeKey
        // str is null when there is no default or the default is "@null"; in that case, or when
        // parsing yields null, control falls through to the null path.
        if (str != null) {
            val handler = ArgumentHandler.get(typeKey, type)
            val value = handler.parse(str)
            handler.put(bundle, key, value)
            if (value != null) {
                return
            }
        }
        // Passes only when the argument is required and its handler is nullable; otherwise it
        // throws IllegalArgumentException.
        require(argument.required && ArgumentHandler.get(typeKey, type).nullable) {
            "$key is required"
        }
        ArgumentHandler.get(typeKey, type).putNull(bundle, key)
    }
}
