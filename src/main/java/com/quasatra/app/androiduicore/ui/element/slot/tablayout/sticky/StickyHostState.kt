/*
 * Keeps the headers registered with a sticky host and works out where each one stops. It uses the
 * scroll value, a caller-set top offset and the sum of the bottom-offset callbacks. The plain list
 * drives the calculations, and each change is copied into a snapshot State for observers.
 * Threshold calls for earlier headers read the position recorded by the last header's call.
 */
package com.quasatra.app.androiduicore.ui.element.slot.tablayout.sticky

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.ConcurrentHashMap

class StickyHostState(
    val direction: StickyScopeDirection,
    private val scrollState: ScrollState,
    val baseZIndex: Float
) {
    /**
     * Stored in content coordinates (position plus scroll minus top), so subtracting
     * scrollState.value later maps it back to the screen.
     */
    private var lastStickyHeaderPosition = 0

    var topOffset: () -> Int = { 0 }

    /**
     * Mutable backing list, copied into _headerListState after each add or remove so observers see
     * a new list value.
     */
    private val _headerList = mutableListOf<State<StickyHeaderState>>()
    private val _headerListState = mutableStateOf<List<State<StickyHeaderState>>>(emptyList())
    val headerListState: State<List<State<StickyHeaderState>>> = _headerListState

    private val _isFullyChangedState = mutableStateOf(true)
    val isFullyChangedState: State<Boolean> = _isFullyChangedState

    private val bottomOffsetCallbacks = ConcurrentHashMap<Int, () -> Int>()

    fun addBottomOffsetCallbacks(key: Int, callback: () -> Int) {
        bottomOffsetCallbacks[key] = callback
    }

    fun addStickyHeaderState(state: State<StickyHeaderState>) {
        _headerList.add(state)
        _headerListState.value = _headerList.toList()
    }

    val bottomOffset: Int
        get() = bottomOffsetCallbacks.values.sumOf { it() }

    /**
     * Only the last two headers get a non-zero bottom; negative and earlier indices return 0.
     */
    fun getStickyHeaderBottomPosition(index: Int): Int {
        val top = topOffset()
        val currentHeaderSize = _headerList.getOrNull(index)?.value?.size ?: 0

        return if (index < 0) {
             0
        } else if (index == _headerList.lastIndex) {
            val nextHeaderSize = _headerList.lastOrNull()?.value?.size ?: 0
            top + nextHeaderSize
        } else if (index == _headerList.lastIndex - 1) {
            (lastStickyHeaderPosition - scrollState.value) - currentHeaderSize + top
        } else {
            0
        }
    }

    fun getStickyHeaderOffsetThreshold(index: Int, position: Int): Int {
        val top = topOffset()

        return if (index < 0) {
            val currentHeaderSize = _headerList.lastOrNull()?.value?.size ?: 0
            top + currentHeaderSize + bottomOffset
        } else if (index == _headerList.lastIndex) {
            // The last header counts as stuck once its position passes above the top offset, for
            // example position 10 with top 20 gives true.
            val sticky = (position < top)
            _isFullyChangedState.value = sticky
            updateLastStickyHeaderPosition(position)
            top
        } else if (index == _headerList.lastIndex - 1) {
            // Example: a stored position of 500, scroll 300, size 40, top 20 and bottom offset 10
            // gives 170.
            lastStickyHeaderPosition -
                scrollState.value -
                _headerList[index].value.size + top -
                bottomOffset
        } else if (index < _headerList.lastIndex - 1) {
            // Also subtracts the sizes from index up to, but not including, the second-last
            // header, so earlier headers stack above it.
            val lastHeaderSize = _headerList[_headerList.lastIndex - 1].value.size

            (lastStickyHeaderPosition -
                scrollState.value -
                lastHeaderSize + top -
                bottomOffset -
                (index until _headerList.lastIndex - 1).sumOf {
                    _headerList[it].value.size
                })
        } else {
            // Reached for indices past the last one, including any non-negative index on an empty
            // list.
            Int.MIN_VALUE
        }
    }

    fun removeBottomOffsetCallbacks(key: Int) {
        bottomOffsetCallbacks.remove(key)
    }

    fun removeStickyHeaderState(state: State<StickyHeaderState>) {
        _headerList.remove(state)
        _headerListState.value = _headerList.toList()
    }

    fun updateLastStickyHeaderPosition(position: Int) {
        val top = topOffset()

        lastStickyHeaderPosition = position + scrollState.value - top
    }
}
