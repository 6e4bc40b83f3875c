/*
 * Wraps a Kotlin function as a LiveData Observer, passing each emitted value to it.
 */
package app.dialog2

import androidx.lifecycle.Observer

/**
 * Kotlinized Live Data Observer
 */
internal class LiveDataObserverAdapter<T>(
    private val callback: (T) -> Unit
) : Observer<T> {
    override fun onChanged(data: T) {
        callback(data)
    }
}
