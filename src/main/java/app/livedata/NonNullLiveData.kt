/*
 * LiveData seeded with an initial value, whose final getter throws if the stored value is null.
 */
package app.livedata

import androidx.lifecycle.LiveData

open class NonNullLiveData<T>(value: T) : LiveData<T>(value) {
    final override fun getValue(): T {
        return super.getValue()!!
    }
}
