/*
 * Supplies two collection helpers: a null-tolerant union into an insertion-ordered set, and a
 * scope filter.
 */
package app.collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as Scope
import kotlin.reflect.jvm.internal.impl.utils.SmartList as ScopeSet

fun <T> Collection<T>?.union(collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) return this
    if (this == null) return collection
    // A LinkedHashSet receiver is changed in place and returned; any other receiver is copied, so
    // it stays unchanged and duplicates drop out.
    when(this) {
        is LinkedHashSet<T> -> this.addAll(collection)
        else -> {
            return LinkedHashSet(this).apply { addAll(collection) }
        }
    }

    return this
}

/**
 * Drops nulls and the empty scope instance, compared by identity.
 */
fun filterScopes(scopes: ArrayList<Scope?>): ScopeSet<Scope> {
    val result = ScopeSet<Scope>()
    scopes.forEach {
        if (it != null && it !== Scope.Empty.INSTANCE) {
            result.add(it)
        }
    }
    return result
}
