package app.livedata2

import androidx.lifecycle.Observer

class OnceObserver<T>(
    private val owner: ObservableValue<T>,
    private val observer: Observer<in T>,
) : Observer<T> {

    // Forwards only while the owner has a pending value, then clears the flag
    override fun onChanged(value: T) {
        // Delivers at most one value per pending flag; later changes are dropped until the owner
        // sets pending again.
        if (owner.pending) {
            observer.onChanged(value)
            // Cleared after forwarding, so an observer that sets pending again inside onChanged
            // has it reset here.
            owner.pending = false
        }
    }
}
