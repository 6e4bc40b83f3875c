package app.checkout

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import com.torlanix.settings.referee.LocationRefereeListFragment

/**
 * Dialog listener: type 0 clears cart selection, anything else closes the hosting activity; a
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
                fragment.presenter.setAllSelected(false)
                // Selection changed for every row, so the whole list is redrawn.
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
