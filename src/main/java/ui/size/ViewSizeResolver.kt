package ui.size

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [SizeResolver] that measures [view]. Each side comes from the view's layout params when they
 * give a fixed size, else from its laid-out size (less the padding when [subtractPadding] is set);
 * a wrap_content side is [Dimension.Undefined]. While a side is not known yet, [getSize] waits
 * for the next pre-draw pass.
 */
interface ViewSizeResolver<T : View> : SizeResolver {

    val view: T

    val subtractPadding: Boolean
        get() = true

    override suspend fun getSize(): Size {
        currentSize(this)?.let { return it }
        return suspendCancellableCoroutine { continuation ->
            val observer = view.viewTreeObserver
            @Suppress("UNCHECKED_CAST")
            val resolver = this as ViewSizeResolver<View>
            val listener = PreDrawContinuationListener(resolver, observer, continuation)
            observer.addOnPreDrawListener(listener)
            // Cancelling the wait takes the listener off the observer again.
            continuation.invokeOnCancellation(PreDrawListenerRemover(resolver, observer, listener))
        }
    }

    companion object {
        /** The size of the resolver's view, or null while a side cannot be resolved yet. */
        fun currentSize(resolver: ViewSizeResolver<*>): Size? {
            val view = resolver.view
            val horizontalPadding = if (resolver.subtractPadding) view.paddingLeft + view.paddingRight else 0
            val verticalPadding = if (resolver.subtractPadding) view.paddingTop + view.paddingBottom else 0
            val width = dimension(view.layoutParams?.width ?: -1, view.width, horizontalPadding) ?: return null
            val height = dimension(view.layoutParams?.height ?: -1, view.height, verticalPadding) ?: return null
            return Size(width, height)
        }

        private fun dimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
            if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined
            val insetParamSize = paramSize - paddingSize
            if (insetParamSize > 0) return Dimension.Pixel(insetParamSize)
            val insetViewSize = viewSize - paddingSize
            if (insetViewSize > 0) return Dimension.Pixel(insetViewSize)
            return null
        }
    }
}
