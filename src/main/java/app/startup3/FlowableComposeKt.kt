/*
 * Applies AsyncFlowableTransformer to a Flowable and throws a NullPointerException carrying
 * description if the composed result is null.
 */
@file:JvmName("FlowableComposeKt")

package app.startup3

import com.torlanix.utils.AsyncFlowableTransformer
import io.reactivex.Flowable
import kotlin.jvm.internal.Intrinsics

fun <T> Flowable<T>.applyDefaultTransformer(
    description: String
): Flowable<T> {
    val composed = compose(AsyncFlowableTransformer<T>())
    Intrinsics.checkNotNullExpressionValue(composed, description)
    return composed
}
