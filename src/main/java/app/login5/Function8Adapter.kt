/*
 * Lets an eight-argument Kotlin lambda serve as an RxJava Function8, passing the values in order
 * and returning its result.
 */
package app.login5

import io.reactivex.functions.Function8

class Function8Adapter(
    val function: (Any, Any, Any, Any, Any, Any, Any, Any) -> Any
) : Function8<Any, Any, Any, Any, Any, Any, Any, Any, Any> {
    override fun apply(
        t1: Any, t2: Any, t3: Any, t4: Any,
        t5: Any, t6: Any, t7: Any, t8: Any
    ) = function(t1, t2, t3, t4, t5, t6, t7, t8)
}
