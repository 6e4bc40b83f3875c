package app.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Click-listener and activity look-up helpers for views.
 */
object ViewUtils {

    /** Clicks closer together than this are dropped by the throttled listeners. */
    private const val THROTTLE_INTERVAL_MS = 1000L

    @JvmStatic
    fun setClickListener(view: View, listener: ((View) -> Unit)?) {
        view.setOnClickListener(listener?.let { View.OnClickListener(it) })
    }

    @JvmStatic
    fun setOnClickListener(view: View, listener: ((View) -> Unit)?) = setClickListener(view, listener)

    @JvmStatic
    fun setOnClick(view: View, listener: ((View) -> Unit)?) = setClickListener(view, listener)

    /**
     * Sets a listener that ignores a click coming within one second of the last accepted one,
     * so a double tap does not run the action twice.
     */
    @JvmStatic
    fun setThrottledClickListener(view: View, listener: (View) -> Unit) {
        var lastClickTime = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.uptimeMillis()
            if (lastClickTime == 0L || now - lastClickTime > THROTTLE_INTERVAL_MS) {
                lastClickTime = now
                listener(v)
            }
        }
    }

    @JvmStatic
    fun setThrottledClickListener(view: View, listener: View.OnClickListener) =
        setThrottledClickListener(view) { v: View -> listener.onClick(v) }

    /**
     * Sets (or, with null, clears) the listener on every view that [group] references; a Group
     * itself draws nothing and gets no clicks.
     */
    @JvmStatic
    fun setGroupClickListener(group: Group, listener: ((View) -> Unit)?) {
        val parent = group.parent as? View ?: return
        val clickListener = listener?.let { View.OnClickListener(it) }
        group.referencedIds.forEach { id ->
            parent.findViewById<View>(id)?.setOnClickListener(clickListener)
        }
    }

    @JvmStatic
    fun setGroupOnClickListener(group: Group, listener: ((View) -> Unit)?) =
        setGroupClickListener(group, listener)

    /** The activity that [view] is shown in, looked up through its context wrappers. */
    @JvmStatic
    fun getActivity(view: View): Activity? = findActivity(view.context)

    @JvmStatic
    fun findActivity(view: View): Activity? = findActivity(view.context)

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
