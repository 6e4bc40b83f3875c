package app.category2

import android.view.View
import app.router.routes.ContentRedirectRoutes
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.reward.fennoza.FennoZaRewardPointFragment
import com.torlanix.utils.AppNavigator
import com.garravio.sdk.wallet.WalletErrorDialogFragment

class ClickHandler(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The type selects which screen owns the clicked view; any other value is the wallet dialog.
        when (type) {
            0 -> (target as ExpandableSubCategoryLayout).expandListener?.invoke()
            1 -> {
                val fragment = target as CustomMapFragment
                // Navigates to the selected location, otherwise to the first listed one, which
                // must exist.
                val selected = fragment.selectedStore
                if (selected != null) {
                    fragment.startActivity(CustomMapFragment.createNavigationIntent(selected))
                } else {
                    fragment.startActivity(CustomMapFragment.createNavigationIntent(fragment.shopList[0]))
                }
            }
            2 -> {
                val fragment = target as FennoZaRewardPointFragment
                // The stack is first cleared back to the main screen, then the tab page opens on it.
                AppNavigator.openMainActivityClearTop().navigate(fragment.activity)
                // Opens the reward point tab for this fragment's activity, with 0 as the second
                // argument.
                ContentRedirectRoutes.createRoute(
                    "com.torlanix.base.router.args.RewardPointTabFragment",
                    RewardPointTabFragmentArgs(fragment.activityId, 0).toBundle()
                ).navigate(fragment.activity, null)
            }
            else -> {
                val dialog = target as WalletErrorDialogFragment
                val onConfirm = dialog.binding
                if (onConfirm != null) {
                    // requireActivity throws if the dialog is no longer attached.
                    val activity = dialog.requireActivity()
                    onConfirm.invoke(activity)
                }
                // The dialog is dismissed whether or not a confirm action was set.
                dialog.dismiss()
            }
        }
    }
}
