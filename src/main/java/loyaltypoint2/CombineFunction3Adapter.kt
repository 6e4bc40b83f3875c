/*
 * Wraps a Kotlin three-argument function as an RxJava Function3 so it can combine three
 * combineLatest sources.
 */
package loyaltypoint2

import io.reactivex.functions.Function3

class CombineFunction3Adapter(
    private val transform: (Any?, Any?, Any?) -> LoyaltyPointResult,
) : Function3<Any, Any, Any, LoyaltyPointResult> {
    override fun apply(t1: Any, t2: Any, t3: Any) = transform(t1, t2, t3)
}
