/*
 * Dialog listener that branches on type: 0 smoothly scrolls the cart list back to its first row.
 * Any other value opens the system location source settings screen. A target of the wrong class
 * throws ClassCastException.
 */
package app.checkout

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import com.torlanix.settings.referee.LocationRefereeListFragment

class ScrollOrLocationListener(
    val target: Fragment,
    val type: Int
) : DialogInterface.OnClickListener {

    @Suppress("UNUSED_VARIABLE")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val fragment = target as ShoppingCartDaldeNexFragment
                val flag = ShoppingCartDaldeNexFragment.DEFAULT_FLAG
                fragment.mRecyclerView.smoothScrollToPosition(0)
            }
            else -> {
                val fragment = target as LocationRefereeListFragment
                val code = LocationRefereeListFragment.DEFAULT_FLAG
                // 998 is the request code, so the result comes back to this fragment's
                // onActivityResult with that code.
                fragment.startActivityForResult(Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 998)
            }
        }
    }
}
