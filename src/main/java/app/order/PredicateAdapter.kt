/*
 * Wraps a Kotlin function as a java.util.function.Predicate so it can filter Java streams.
 */
package app.order

import java.util.function.Predicate

internal class PredicateAdapter(private val function: (Any?) -> Boolean) :
    Predicate<Any?> {
    override fun test(value: Any?): Boolean {
        return function.invoke(value)
    }
}
