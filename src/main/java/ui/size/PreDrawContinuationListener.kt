/*
 * Watches pre-draw passes until the resolver yields a size, then unregisters itself and resumes
 * the suspended caller with that size.
 */
package ui.size

import android.view.View
import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PreDrawContinuationListener(
        private val resolver: ViewSizeResolver<View>,
        private val observer: ViewTreeObserver,
        private val continuation: CancellableContinuation<Size>
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = ViewSizeResolver.currentSize(resolver)
        if (size != null) {
            with(resolver) {
                // The stored observer may have died, in which case the view's current observer is
                // used.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(this@PreDrawContinuationListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(this@PreDrawContinuationListener)
                }
            }

            // The flag stops a second resume if another pre-draw arrives first.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }

        return true
    }

}
