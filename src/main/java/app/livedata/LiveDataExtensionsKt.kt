/*
 * Re-posts the current value, but only while there are observers.
 */
package app.livedata

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.refreshIfObserved() {
    if (hasObservers()) {
        postValue(value)
    }
}
