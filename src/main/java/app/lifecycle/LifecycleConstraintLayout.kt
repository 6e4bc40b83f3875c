/*
 * Gives a ConstraintLayout its own Lifecycle, driven by window events. Attaching starts it,
 * detaching destroys it, and visibility or window-focus changes resume or pause it. The layout
 * observes its own owner, so subclasses react by overriding DefaultLifecycleObserver callbacks
 * rather than the final view hooks. After a destroy, the next access builds a new owner, so a
 * re-attached view gets a fresh lifecycle.
 */
package app.lifecycle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

@StabilityInferred(parameters = 0)
abstract class LifecycleConstraintLayout(
    context: Context?, attrs: AttributeSet?
) : ConstraintLayout(context!!, attrs), DefaultLifecycleObserver {

    protected var owner: ViewLifecycleOwner? = null

    // Creates a fresh owner when none exists yet or the previous one was destroyed.
    private val currentOwner: ViewLifecycleOwner
        get() = with(owner) {
            // DESTROYED is a final Lifecycle state, so a destroyed owner is replaced rather than
            // reused. The layout is added as an observer on each new owner.
            if (this == null || registry.currentState == Lifecycle.State.DESTROYED) {
                ViewLifecycleOwner().also {
                    it.lifecycleRegistry.addObserver(this@LifecycleConstraintLayout)
                    owner = it
                }
            } else {
                this
            }
        }

    /**
     * Every hook reads this property, so an override changes which owner receives the events.
     */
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
        viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @CallSuper
    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        with(viewLifecycleOwner) {
            when (visibility) {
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
                // Focus and visibility feed the same two events, so the latest one wins. For
                // example, a visible view whose window loses focus ends up paused.
                hasFocus -> registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                else -> registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }
    }
}
