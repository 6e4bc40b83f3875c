/*
 * Draws the coupon main screen in a ConstraintLayout scope: a top app bar, the tabbed coupon
 * content below it, and a wallet navigation view at the bottom. Each composition resets the scope
 * and creates the refs again. After drawing, it compares the helpers hash with the value read
 * before the reset, so the owner can measure again when the constraints changed. The activity
 * supplies view-model state and the callbacks for navigation, login and tab changes. The pager
 * state and coroutine scope are passed on to each tab's content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.compose.CouponMainScreen
import app.compose.common.TopAppBarComposables
import app.coupon.keyin.CouponScreenHandlerImpl
import app.promotion.StringRes2
import com.torlanix.module.coupon.uiv2.main.BottomBarConstraint
import com.torlanix.module.coupon.uiv2.main.CouponFragmentHostLambda
import com.torlanix.module.coupon.uiv2.main.CouponListContentLambda
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.main.CouponMainNavToLoginFunction
import com.torlanix.module.coupon.uiv2.main.CouponMainRequestLoginFunction
import com.torlanix.module.coupon.uiv2.main.CouponMyCouponContentLambda
import com.torlanix.module.coupon.uiv2.main.CouponTabPageSelectedLambda
import com.torlanix.module.coupon.uiv2.main.FilterBarConstraint
import com.torlanix.module.coupon.uiv2.main.NavToSideBarRef
import com.torlanix.module.coupon.uiv2.main.TopBarConstraint
import com.torlanix.module.coupon.uiv2.main.WalletNavViewFactory
import kotlinx.coroutines.CoroutineScope

class CouponMainContent(
    private val scope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val activity: CouponMainActivityV2,
    private val topPadding: Dp,
    private val pagerState: PagerState,
    private val keyHolder: CouponScreenHandlerImpl,
    private val coroutineScope: CoroutineScope,
) {
    @Composable
    operator fun invoke() {
        // Read before the reset so the check at the end can tell whether this composition changed
        // the helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the constraints from the previous composition so they are built again from
        // scratch below.
        scope.reset()
        with(scope) {
            val (topBar, tabRow, bottomBar) = createRefs()
            TopAppBarComposables.styleTopAppBar(
                modifier = Modifier.constrainAs(topBar, TopBarConstraint),
                title = stringResource(app.promotion.StringRes2.frontend_common_cytero_zone),
                // With no navigation icon the subtitle glyph (the menu icon) fills the left slot.
                subtitle = stringResource(StringRes2.ico_menu),
                onNavigationClick = NavToSideBarRef(activity),
            )
            // Keyed on topBar and topPadding, so the filter constraint is rebuilt only when one of
            // them changes and stays the same object across other recompositions.
            val filterBarConstraint = remember(topBar, topPadding) {
                FilterBarConstraint(topBar, topPadding)
            }
            // The view model's isRefreshing flag tracks whether a login session exists and is
            // passed as the login state; keyHolder goes only to the list and collected-coupon
            // tabs.
            CouponMainScreen(
                modifier = Modifier.constrainAs(tabRow, filterBarConstraint),
                pagerState = pagerState,
                loginState = activity.couponMainViewModel.isRefreshing,
                onTabClick = CouponMainRequestLoginFunction(activity),
                onLoginClick = CouponMainNavToLoginFunction(activity),
                couponListContent = { CouponListContentLambda(activity, keyHolder, coroutineScope, pagerState)() },
                collectedCouponListContent = {
                    CouponMyCouponContentLambda(
                        activity,
                        keyHolder,
                        coroutineScope,
                        pagerState,
                    )()
                },
                couponHistoryContent = { CouponFragmentHostLambda(activity, coroutineScope, pagerState)() },
                onTabSelected = CouponTabPageSelectedLambda(activity),
            )
            // Hosts an Android View built by WalletNavViewFactory and pins it to the bottom
            // through BottomBarConstraint.
            AndroidView(
                factory = WalletNavViewFactory(activity),
                modifier = Modifier.constrainAs(bottomBar, BottomBarConstraint),
            )
        }
        // Helpers changed during this composition, so the layout has to be measured again
        if (scope.helpersHashCode != helpersHashCode) {
            onLayoutChanged()
        }
    }
}
