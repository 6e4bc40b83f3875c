/*
 * Wraps a Kotlin two-argument function as an RxJava BiFunction so it can serve as a combineLatest
 * combiner.
 */
package loyaltypoint2

import io.reactivex.functions.BiFunction

class CombineFunction2Adapter(
    private val transform: (Any?, Any?) -> List<MemberCardWrapper>,
) : BiFunction<Any, Any, List<MemberCardWrapper>> {
    override fun apply(t1: Any, t2: Any) = transform(t1, t2)
}
