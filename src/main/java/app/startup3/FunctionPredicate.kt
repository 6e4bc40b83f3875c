/*
 * Adapts a one-argument Kotlin Boolean function to a Java Predicate.
 */
package app.startup3

import java.util.function.Predicate

class FunctionPredicate(private val function: Function1<Any?, Boolean>) :
    Predicate<Any?> {

    override fun test(o: Any?): Boolean {
        return this.function.invoke(o)
    }
}
