/*
 * Predicate that returns true for every argument, null included; ConditionalLazyProperty uses it
 * as its default condition.
 */
package app.config2

object AlwaysTrue : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return true
    }
}
