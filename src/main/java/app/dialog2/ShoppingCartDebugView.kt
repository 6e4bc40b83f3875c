/*
 * Shows a 400dp-high debug panel with a scrolling web log and a cookie checker button. Building
 * the view inflates the layout into it. bind then observes the log LiveData, replacing the text
 * and posting a scroll to the bottom, and hooks the button to a cookie dialog. The companion
 * accessors let DeferredScrollAction reach the private log and scroll views.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.image.lazyFindView
import app.salepage3.DimenUtils
import stripe.IdResources
import app.shoppingcart2.LayoutRes2

internal class ShoppingCartDebugView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * The inflater is kept so CookieCheckerClickListener can inflate its dialog, and the layout is
     * attached to this view as the field is set.
     */
    val inflater = LayoutInflater.from(context).apply {
        inflate(LayoutRes2.shoppingcart_debug_log_dialog, this@ShoppingCartDebugView, true)
    }

    private val logView: TextView by lazyFindView(IdResources.log, this)
    private val scrollView: NestedScrollView by lazyFindView(IdResources.logScroll, this)
    private val cookieCheckerButton: TextView by lazyFindView(IdResources.cookieChecker, this)

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DimenUtils.dpToPx(DIALOG_HEIGHT_IN_DP, context.resources.displayMetrics)
        )
    }

    @SuppressLint("SetTextI18n")
    fun bind(lifecycleOwner: LifecycleOwner, log: LiveData<CharSequence>, url: LiveData<String>) {
        // The scroll is posted rather than run at once, so it runs after the new text has been
        // laid out and the log view's bottom reflects it.
        log.observe(lifecycleOwner, LiveDataObserverAdapter { logString ->
            logView.text = logString

            // Scroll to the bottom on contents changed
            post(DeferredScrollAction(this, DEFAULT_STATE))
        })

        cookieCheckerButton.setOnClickListener(CookieCheckerClickListener(url, this))
    }

    companion object {
        private const val DIALOG_HEIGHT_IN_DP = 400f
        internal const val DEFAULT_STATE = 0

        @JvmStatic
        fun logViewOf(view: ShoppingCartDebugView): TextView = view.logView

        @JvmStatic
        fun scrollViewOf(view: ShoppingCartDebugView): NestedScrollView = view.scrollView
    }
}
