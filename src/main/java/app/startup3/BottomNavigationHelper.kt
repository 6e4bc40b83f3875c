/*
 * Shows, hides and syncs the bottom navigation bar of an activity whose page fragment sits in
 * content_frame. Visibility is hidden when forced or when the activity class or content fragment
 * matches a fixed list, and shown otherwise. Sync maps the content fragment to a NavigationAction,
 * stores its value in a private preferences file when the bar offers it, then selects the bar item
 * from the stored value. The stored value is the only state shared between saveSelectedIcon and
 * syncBottomNavigation.
 */
package app.startup3

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.image.findSupportFragment
import app.modules.ModuleRegistry
import app.wallet.WalletLauncher
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v2.level.MemberLevelDescriptionFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
import com.torlanix.product.instruction.RegularOrderInstructionFragment
import com.torlanix.search.SearchPageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.settings.referee.RefereeEmployeeListFragment
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.storestock.StoreStockQueryFragment
import com.torlanix.storestock.result.StoreStockQueryResultFragment
import com.torlanix.trace.pager.TraceListTabFragment
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.MemberRightFragment
import com.torlanix.web.PrivacyFragment

object BottomNavigationHelper {
    /**
     * Private SharedPreferences file read by syncBottomNavigation and written by saveSelectedIcon.
     */
    private const val BOTTOM_NAVIGATION_PREFERENCE = "BOTTOM_NAVIGATION_PREFERENCE"
    /**
     * Key holding the selected NavigationAction value, read back through NavigationAction.from.
     */
    private const val BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON = "BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON"

    // 是否隱藏 Bottom Navigation (isHideBottomNavigation 為 true 時優先隱藏)
    @JvmStatic
    fun updateBottomNavigationVisibility(activity: Activity?, isHideBottomNavigation: Boolean) {
        if (isHideBottomNavigation) {
            hideBottomNavigation(activity)
        } else if (activity?.componentName?.className == ModuleRegistry.brivaNorTabSource.title) {
            hideBottomNavigation(activity)
        } else if (activity?.componentName?.className == ModuleRegistry.brivaNorTabSource.subtitle) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity)?.javaClass?.name ==
            ModuleRegistry.brivaNorTabSource.iconUrl
        ) {
            // This and the next two branches match the content fragment by class-name string
            // instead of by type.
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity)?.javaClass?.name ==
            ModuleRegistry.brivaNorTabSource.actionText
        ) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity)?.javaClass?.name ==
            ModuleRegistry.couponService.getTitle()
        ) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is MemberLevelDescriptionFragment) {
            // From here fragments are matched with is, which also matches subclasses of each
            // listed type.
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is MemberRightFragment) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is PrivacyFragment) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is LocationRefereeListFragment) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is RefereeEmployeeListFragment) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is BrivaNorSettingFragment) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is MemberBindingFragment) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is PayPromotionWebViewFragment) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is RegularOrderInstructionFragment) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is StoreStockQueryFragment) {
            hideBottomNavigation(activity)
        } else if (getContentFragment(activity) is StoreStockQueryResultFragment) {
            hideBottomNavigation(activity)
        } else {
            // Reached only when no hide rule matched; a null activity or a layout without
            // bottom_navigation_view makes this do nothing.
            activity?.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)?.visibility =
                View.VISIBLE
        }
    }

    /**
     * Example: ShopMainFragmentV2 in content_frame with NavToHome among the bar's icons stores
     * NavToHome.value and selects it. An unmapped fragment saves nothing, so the previously stored
     * item stays selected, and with nothing stored NavToHome is used. A null activity leaves
     * bottomNavigationView null, so the selection call and its activity!! are never evaluated.
     */
    @JvmStatic
    fun syncBottomNavigation(activity: FragmentActivity?) {
        // Stays null when the content fragment is none of the four mapped types.
        var syncAction: NavigationAction? = null
        val bottomNavigationView =
            activity?.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
        // Empty when the bar is missing, so nothing is saved then.
        val iconAction = bottomNavigationView?.iconsAction ?: emptyList()
        activity?.let {
            when (getContentFragment(it)) {
                is SearchPageFragment -> syncAction = NavigationAction.NavToSearchPage
                is ShopMainFragmentV2 -> syncAction = NavigationAction.NavToHome
                is BrivaNorFragmentV3 -> syncAction = NavigationAction.NavToMember
                is TraceListTabFragment -> syncAction = NavigationAction.NavToFavorite
            }
            // Only actions the bar shows are stored; syncAction is a var assigned inside the
            // lambda, so it cannot be smart cast and needs the !! after this check.
            if (syncAction != null && syncAction in iconAction) {
                saveSelectedIcon(it, syncAction!!.value)
            }
        }

        // sync Bottom Navigation item selected
        bottomNavigationView?.setCurrentActionByPage(
            NavigationAction.from(
                activity!!.getSharedPreferences(
                    BOTTOM_NAVIGATION_PREFERENCE, Context.MODE_PRIVATE
                ).getString(
                    BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON,
                    NavigationAction.NavToHome.value
                )
            )
        )
    }

    /**
     * Every visibility and sync decision reads the fragment through this lookup on content_frame.
     */
    @JvmStatic
    fun getContentFragment(activity: Activity?): Fragment? {
        return activity?.findSupportFragment(R.id.content_frame)
    }


    /**
     * GONE also releases the bar's layout space, unlike INVISIBLE.
     */
    @JvmStatic
    fun hideBottomNavigation(activity: Activity?) {
        activity?.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)?.visibility =
            View.GONE
    }

    /**
     * commit writes synchronously, so the value is persisted before this returns; its Boolean
     * result is ignored.
     */
    @JvmStatic
    fun saveSelectedIcon(context: Context, selectedIcon: String) {
        context.getSharedPreferences(BOTTOM_NAVIGATION_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(
                BOTTOM_NAVIGATION_PREFERENCE_SELECTED_ICON, selectedIcon
            ).commit()
    }

    /**
     * Wallet page type changes from the bar go to WalletLauncherActions.launchAction with this
     * launcher; a missing activity or bar registers nothing.
     */
    @JvmStatic
    fun bindWalletPageClick(activity: Activity?, walletLauncher: WalletLauncher) {
        activity?.findViewById<NyBottomNavigationView>(R.id.bottom_navigation_view)
            ?.setOnWalletPageClickListener(
                WalletPageClickListener(
                    walletLauncher,
                    0
                )
            )
    }
}
