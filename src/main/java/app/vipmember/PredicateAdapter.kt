package app.vipmember

import java.util.function.Predicate

/**
 * Lets the Kotlin address filter be passed where a java.util.function.Predicate is expected.
 */
class PredicateAdapter(private val function: VipAddressFilter) : Predicate<Any?> {
    override fun test(obj: Any?): Boolean {
        return function.invoke(obj)
    }
}
