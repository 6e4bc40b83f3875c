/*
 * Supplies a destination's argument bundle on demand and throws IllegalStateException when
 * arguments is null.
 */
package app.router3

import android.os.Bundle

class RouteArgumentsGetter(private val destination: RouteDestination): () -> Bundle {
    override fun invoke(): Bundle {
        val arguments = destination.arguments
        return arguments ?: error("Destination $destination has null arguments")
    }
}
