package common

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The default threading of API streams: the upstream runs on the io scheduler and its items are
 * delivered on the main thread. For use with compose().
 */
fun <T> applyDefaultTransformer(): FlowableTransformer<T, T> = defaultTransformer()

/**
 * Applies the default threading of API streams (see above) to this Flowable.
 */
fun <T> Flowable<T>.applyDefaultTransformer(): Flowable<T> = compose(defaultTransformer<T>())

private fun <T> defaultTransformer(): FlowableTransformer<T, T> =
    FlowableTransformer { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
