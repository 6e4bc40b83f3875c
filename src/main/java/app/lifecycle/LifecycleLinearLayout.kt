/*
 * Gives a LinearLayout a Lifecycle tied to its window. Attach moves it to STARTED and detach to
 * DESTROYED, while visibility and window focus toggle between RESUMED and paused. Because the
 * layout registers itself as an observer, subclasses hook in through DefaultLifecycleObserver
 * callbacks; the view overrides are final. A destroyed owner is swapped for a new one on the next
 * read, so each attach cycle gets its own lifecycle.
 */
package app.lifecycle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

@StabilityInferred(parameters = 0)
abstract class LifecycleLinearLayout(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * This stays null until viewLifecycleOwner is first read. It then holds the latest owner,
     * including a destroyed one until the next read replaces it.
     */
    protected var owner: ViewLifecycleOwner? = null

    // Creates a fresh owner when none exists yet or the previous one was destroyed.
    private val currentOwner: ViewLifecycleOwner
        get() = with(owner) {
            // The old registry cannot leave DESTROYED, so a new owner is built and this layout is
            // registered on it again.
            if (this == null || registry.currentState == Lifecycle.State.DESTROYED) {
                ViewLifecycleOwner().also {
                    it.lifecycleRegistry.addObserver(this@LifecycleLinearLayout)
                    owner = it
                }
            } else {
                this
            }
        }

    open val viewLifecycleOwner: ViewLifecycleOwner
        get() = currentOwner

    @CallSuper
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this, the owner is DESTROYED. Any later read of viewLifecycleOwner, for instance
        // on re-attach, builds and registers a new owner.
        viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @CallSuper
    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        with(viewLifecycleOwner) {
            when (visibility) {
                // ON_RESUME on a fresh INITIALIZED owner makes the registry pass through CREATED
                // and STARTED first, so observers receive onCreate and onStart before onResume.
                View.VISIBLE -> registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                else -> registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }
    }

    @CallSuper
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        with(viewLifecycleOwner) {
            when {
                // Losing window focus pauses the lifecycle even while the view stays visible.
                hasFocus -> registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                else -> registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }
    }
}
