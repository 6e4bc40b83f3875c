/*
 * Declares one operation for detaching a LiveData observer from an implementer.
 */
package livedata.map

import androidx.lifecycle.Observer

interface ObserverRemover<K, T>{
    fun removeObserver2(observer: Observer<T>)
}
