/*
 * Keeps a plain map of the latest value for each key, plus a LiveData for each key that exists
 * only while it is observed. observe2 creates that LiveData lazily and seeds it from the stored
 * value when there is one. updateValue and replaceAll write the map first, then push the value to
 * any existing LiveData. removeObserver2 detaches an observer from every LiveData and discards any
 * LiveData left with no observers. Subclasses choose the LiveData type through the two factory
 * methods.
 */
package livedata.map

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * A utility class to manage observer subscriptions of a group of live data.
 * The live data instances are created on demand and stored in a map for later use.
 */
open class LiveDataMap<K, T> : ObserverRemover<K, T> {

    private val liveDataByKey: ConcurrentHashMap<K, MutableLiveData<T>> =
        ConcurrentHashMap<K, MutableLiveData<T>>()

    internal val values = LinkedHashMap<K, T>()

    override fun removeObserver2(observer: Observer<T>) {
        val iterator = liveDataByKey.entries.iterator()
        while (iterator.hasNext()) {
            val entry: MutableMap.MutableEntry<K, MutableLiveData<T>> = iterator.next()
            val value: MutableLiveData<T> = entry.value
            value.removeObserver(observer)
            if (!value.hasObservers()) {
                iterator.remove()
            }
        }
    }

    protected open fun createEmptyLiveData(): MutableLiveData<T> {
        return MutableLiveData<T>()
    }

    protected open fun createLiveData(value: T): MutableLiveData<T> {
        return MutableLiveData<T>(value)
    }

    fun valueFor(key: K): T? {
        return values[key]
    }

    fun observe2(owner: LifecycleOwner, key: K, observer: Observer<T>) {
        if (!liveDataByKey.containsKey(key)) {
            if (values.containsKey(key)) {
                liveDataByKey[key] = createLiveData(value = values[key] as T)
            } else {
                liveDataByKey[key] = createEmptyLiveData()
            }
        }
        val liveData = liveDataByKey[key] as LiveData<T>
        liveData.observe(owner, observer)
    }

    /**
     * Updates the value for the given `key`.
     */
    fun updateValue(key: K, value: T) {
        values[key] = value
        liveDataByKey[key]?.let {
            // This sets value directly, so callers must be on the main thread, as
            // LiveData.setValue requires.
            it.value = value
        }
    }

    fun replaceAll(source: LinkedHashMap<K, T>) {
        val removed = ArrayList(liveDataByKey.keys)
        val liveData = liveDataByKey
        values.clear()
        for((key,value) in source) {
            values[key] = value
            if( liveData.containsKey(key)) {
                removed.removeAll { it == key }
                liveData[key]?.value = value
            }
        }
        // Tracked keys that are missing from source are left in removed and dropped from
        // liveDataByKey. A later observe2 call for such a key creates a fresh LiveData.
        removed.forEach(liveData::remove)
    }
}
