package app.checkout

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * Dialog listener: type 0 reloads the cart (without the loading view), anything else closes the hosting activity; a
 * wrong target throws ClassCastException.
 */
class AdapterOrFinishListener(
    val target: Fragment,
    val type: Int
) : DialogInterface.OnClickListener {

    @Suppress("UNUSED_VARIABLE")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val fragment = target as ShoppingCartDaldeNexFragment
                val flag = ShoppingCartDaldeNexFragment.DEFAULT_FLAG
                fragment.presenter.loadCart(false)
                // The whole list is redrawn.
                fragment.mAdapter.notifyDataSetChanged()
            }
            else -> {
                val fragment = target as LocationRefereeListFragment
                val code = LocationRefereeListFragment.DEFAULT_FLAG
                // No-op when the fragment is not attached.
                fragment.activity?.finish()
            }
        }
    }
}
