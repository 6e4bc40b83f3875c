package app.shopmain

import app.quasatra.ui.ShowDialogAction
import com.torlanix.shopapp.ShopMainFragmentV2

/**
 * Hidden long-press action of the shop main toolbox while the box setting is on: shows the same
 * setting dialog as the toolbox's own hidden action.
 */
class ShowProgressDialogLambda(private val fragment: ShopMainFragmentV2) : () -> Unit {

    override fun invoke() {
        val context = fragment.context ?: return
        ShowDialogAction(context).invoke()
    }
}
