package livedata.map

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Collects one removal action per subscription made through observe.
 */
class ObserverRegistry {
    internal val removers = ArrayList<() -> Unit>()

    /**
     * Finds the [LiveData] of the given `key` in this map or creates one if it does not exist
     * before subscribing the given `observer` to it and registering the removal of the subscription.
     */
    fun <T> observe(
        liveDataMap: LiveDataMap<Int, T>,
        lifecycleOwner: LifecycleOwner,
        key: Int,
        observer: Observer<T>
    ) {
        // The removal is recorded after subscribing, so every stored action matches a real
        // subscription.
        liveDataMap.observe2(lifecycleOwner, key, observer)
        removers += { liveDataMap.removeObserver2(observer) }
    }
}
