package app.livedata2

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A MutableLiveData whose values are delivered once: each set/post marks the value as pending,
 * and the first observer that receives it clears the flag (see [OnceObserver]), so a value is not
 * delivered again on re-subscription, e.g. after a configuration change.
 */
open class ObservableValue<T> : MutableLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)

    /** True while the last value set has not been delivered yet. */
    @Volatile
    var pending: Boolean = false

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, OnceObserver(this, observer))
    }

    @MainThread
    override fun setValue(value: T?) {
        pending = true
        super.setValue(value)
    }
}
