package app.sku.view

/**
 * Listener for quantity changes in the sku qty layout.
 * */
interface QtyChangeListener {
    /**
     * Called when the user steps the quantity up; decrement mirrors it.
     */
    fun onIncrement()
    fun onDecrement()
}
