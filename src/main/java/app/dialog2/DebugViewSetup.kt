package app.dialog2

import androidx.lifecycle.LiveData
import com.torlanix.module.shoppingcart.v2.debug.ShoppingCartDebugFragment

/**
 * Binds a [ShoppingCartDebugView] to the fragment's log and url live data.
 */
internal class DebugViewSetup(
    private val fragment: ShoppingCartDebugFragment,
    private val logData: LiveData<CharSequence>,
    private val urlData: LiveData<String>
) : (ShoppingCartDebugView) -> Unit {
    /**
     * Uses viewLifecycleOwner so observers stop when the fragment's view is destroyed.
     */
    override fun invoke(view: ShoppingCartDebugView) {
        view.bind(fragment.viewLifecycleOwner, logData, urlData)
    }
}
