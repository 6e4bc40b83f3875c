/*
 * Adapts a Kotlin (Any) -> Boolean lambda to Java's Predicate, forwarding each test call
 * unchanged.
 */
package app.search

import java.util.function.Predicate

class Function1Predicate(val p: (Any) -> Boolean) :
    Predicate<@JvmSuppressWildcards Any> {
    override fun test(t: Any): Boolean {
        return p.invoke(t)
    }
}
