/*
 * Returns the fully qualified name of fragmentClass; builder, param and string do not affect the
 * result.
 */
package app.routing

import app.routing.builder.DestinationBuilder

object ClassNameResolver {
    fun <T> getClassName(
        builder: DestinationBuilder,
        param: String,
        fragmentClass: Class<T>,
        string: String
    ): String {
        return fragmentClass.name
    }
}
