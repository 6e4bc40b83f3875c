package ui.listeners

import bridge.ListenerBridge
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity

/** Runnable that dispatches on [kind]. */
class OverlayRunnable(val target: Any, val kind: Int) : Runnable {
    /**
     * The kind chosen at construction picks the branch; any kind other than 0 runs the listener
     * notification.
     */
    override fun run() {
        when (kind) {
            // pass the overlay size and the photo to the overlay
            0 -> {
                val activity = target as PhotoEditActivity
                val overlay = activity.binding.photoEditorOverlay
                // Sizes are read when the runnable runs, so posting it after layout gives real
                // dimensions instead of zero.
                val width = overlay.width.toFloat()
                val height = overlay.height.toFloat()
                val photo = activity.binding.imageView
                overlay.targetImage = photo
                overlay.overlayWidth = width
                overlay.overlayHeight = height
                overlay.invalidate()
            }
            // notify every listener with the owner's instance
            else -> {
                val h = target as ListenerBridge
                // Each listener receives the same owner instance, in the order of the owner's
                // list.
                for (listener in h.owner.listeners) listener.onInstance(h.owner.instance)
            }
        }
    }
}
