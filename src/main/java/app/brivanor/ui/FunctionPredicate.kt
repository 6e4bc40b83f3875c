/*
 * Adapts a Kotlin lambda into a Predicate whose test delegates to it.
 */
package app.brivanor.ui

import java.util.function.Predicate

class FunctionPredicate(val function: (Any) -> Boolean) : Predicate<Any> {
    override fun test(any: Any): Boolean {
        return this.function(any)
    }
}
