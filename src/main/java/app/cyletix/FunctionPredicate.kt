package app.cyletix

import java.util.function.Predicate

/**
 * Adapts SkuIdMatchPredicate to java.util.function.Predicate and passes null on to it unchanged.
 */
class FunctionPredicate(private val function: SkuIdMatchPredicate) : Predicate<Any> {

     override fun test(t: Any?): Boolean {
        return function(t)
    }
}
