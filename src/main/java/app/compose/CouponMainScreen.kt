/*
 * Renders a tabbed coupon screen through CouponMainTab, with one tab and one pager page for each
 * CouponPage entry, using the position as an index into CouponPage.values(). Tab titles are red at
 * the current position and black elsewhere. The CouponList page always shows its slot content. The
 * other two pages show their slots only while loginState is true, and otherwise show
 * ShouldLoginPage wired to onLoginClick. When a page settles, onPageChanged reports it to the
 * callers.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.compose.common.ComposeCmsColor
import app.coupon.CouponPage
import coupon.view.getPageTitle
import coupon.compose.page.ShouldLoginPage
import app.resource.ids.ColorRes2

@Composable
fun CouponMainScreen(
    modifier: Modifier,
    pagerState: PagerState,
    loginState: State<Boolean>,
    onTabClick: (CouponPage) -> Unit = NoOpTabCallback(),
    onLoginClick: () -> Unit = NoOpAction(),
    couponListContent: @Composable () -> Unit = {},
    collectedCouponListContent: @Composable () -> Unit = {},
    couponHistoryContent: @Composable () -> Unit = {},
    onTabSelected: (CouponPage) -> Unit = NoOpSelectCallback(),
) {
    // Keyed on loginState and both callbacks, so CouponMainTab gets a stable onPageSettled lambda.
    // loginState.value is read at call time, not captured.
    val onPageChanged = remember(loginState, onTabClick, onTabSelected) {
        { page: Int ->
            // Pages after the first report onTabClick only while logged out
            if (page > 0 && !loginState.value) {
                // The page must be a valid index into CouponPage.values(); an out-of-range value
                // throws.
                onTabClick(CouponPage.values()[page])
            }
            // Runs for every settled page, whatever the login state. Page 0 calls only this; a
            // later page while logged out calls onTabClick first, then this.
            onTabSelected(CouponPage.values()[page])
        }
    }

    val context = LocalContext.current
    // The white background goes on the caller's modifier and is passed down as the tab container's
    // modifier.
    val backgroundModifier = modifier.background(Color.White)
    CouponMainTab(
        modifier = backgroundModifier, pagerState = pagerState, tabAnnotatedText = { position, currentPosition ->
            val pages = CouponPage.values()
            val cmsColor = ComposeCmsColor.current
            val blackColor = colorResource(ColorRes2.cms_color_black)
            buildAnnotatedString {
                // A tab is highlighted only when its own position equals currentPosition.
                withStyle(
                    SpanStyle(
                        color = if (position == currentPosition) cmsColor.redColor else blackColor
                    )
                ) {
                    // Uses the context read once outside the lambda, since LocalContext is read in
                    // the enclosing composable.
                    append(pages[position].getPageTitle(context))
                }
            }
        }, pagerContent = { position ->
            Box(
                modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
            ) {
                when (CouponPage.values()[position]) {
                    CouponPage.CouponList -> {
                        couponListContent()
                    }

                    CouponPage.CollectedCouponList -> {
                        // The value is read during composition, so a login change recomposes the
                        // page between its slot and ShouldLoginPage.
                        if (loginState.value) {
                            collectedCouponListContent()
                        } else {
                            ShouldLoginPage(
                                onLoginClick = onLoginClick
                            )
                        }
                    }

                    CouponPage.CouponHistory -> {
                        if (loginState.value) {
                            couponHistoryContent()
                        } else {
                            ShouldLoginPage(
                                onLoginClick = onLoginClick
                            )
                        }
                    }
                }
            }
        }, onPageSettled = onPageChanged
    )
}
