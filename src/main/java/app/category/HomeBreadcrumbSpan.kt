/*
 * Makes the breadcrumb's home entry clickable. A click logs a home tracking event, then routes to
 * the main activity with a route action that sets FLAG_ACTIVITY_CLEAR_TOP. When drawn, the entry
 * keeps the bar's text colour and shows no underline.
 */
package app.category

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.category.navbar.CategoryNavBarView
import app.promotion.StringRes2
import app.router3.RouteInfo
import app.routing.RouteMetaFactory

class HomeBreadcrumbSpan(
    private val navBarView: CategoryNavBarView
) : ClickableSpan() {

    override fun onClick(v: View) {
        navBarView.trackCategoryClick(
            navBarView.context.getString(StringRes2.fa_home),
            null,
            navBarView.context.getString(StringRes2.bottom_navigation_home)
        )
        val meta = RouteMetaFactory.createMainActivityRoute(MainActivityArgs(null))
        // Extras are applied before navigate, so the clear-top action is already registered when
        // navigation runs.
        meta.applyExtras(HomeRouteConfigurator.instance)
        meta.navigate(navBarView.context, null)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = navBarView.navRootView.currentTextColor
        ds.isUnderlineText = false
    }

    /**
     * Function object that adds the shared ClearTopFlagSetter to a RouteInfo's route actions.
     */
    class HomeRouteConfigurator : (RouteInfo) -> Unit {
        override fun invoke(extra: RouteInfo) {
            extra.addRouteAction(ClearTopFlagSetter.instance)
        }

        companion object {
            @JvmStatic
            val instance = HomeRouteConfigurator()
        }
    }
}
