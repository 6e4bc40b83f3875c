/*
 * Observer contract for list scrolling. Observers get visible-range, observer-list and lifecycle
 * callbacks.
 */
package app.cms

import androidx.lifecycle.Lifecycle

import java.util.ArrayList

interface ScrollObservable {
    fun addObserver(scrollObserver: ScrollObserver?)
    val observers: ArrayList<ScrollObserver>
    interface ScrollObserver {
        // Receives the first and last visible positions, as GridScrollListener sends them on each
        // scroll.
        fun onVisibleRangeChanged(firstVisibility: Int, lastVisibility: Int)
        fun onObserversChanged(observers: ArrayList<*>?)
        fun onLifecycleEvent(event: Lifecycle.Event)
    }
}
