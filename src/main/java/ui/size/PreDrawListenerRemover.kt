package ui.size

import android.view.View
import android.view.ViewTreeObserver

internal class PreDrawListenerRemover(
        private val resolver: ViewSizeResolver<View>,
        private val observer: ViewTreeObserver,
        private val listener: PreDrawContinuationListener
) : (Throwable?) -> Unit {

    /**
     * Runs with or without a throwable, so the listener is removed on every outcome.
     */
    override fun invoke(throwable: Throwable?) {
        // Detaches the listener from the original observer, or from the view's current one if that died.
        with(resolver) {
            // Removing from an observer that is no longer alive throws IllegalStateException.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(listener)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        }
    }
}
