/*
 * Builds NavDeepLink objects through a DSL: each entry point creates a NavDeepLinkDslBuilder, runs
 * the caller's block with it as receiver, and only then calls build, so everything the block sets
 * is in place before the link is made.
 */
package androidx.navigation

import androidx.annotation.RestrictTo
import kotlin.reflect.KClass
import kotlin.reflect.KType

public fun navDeepLink(deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit): NavDeepLink {
    val builder = NavDeepLinkDslBuilder()
    builder.deepLinkBuilder()
    return builder.build()
}

public inline fun <reified T : Any> navDeepLink(
    basePath: String,
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    noinline deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit = {}
): NavDeepLink {
    // Reified T lets the route class be passed on as a KClass to the route-based overload below.
    return navDeepLink(basePath, T::class, typeMap, deepLinkBuilder)
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public fun <T : Any> navDeepLink(basePath: String, route: KClass<T>, typeMap: Map<KType, @JvmSuppressWildcards NavType<*>>, deepLinkBuilder: NavDeepLinkDslBuilder.() -> Unit): NavDeepLink {
    val builder = NavDeepLinkDslBuilder(basePath, route, typeMap)
    builder.deepLinkBuilder()
    return builder.build()
}
