/*
 * Makes a breadcrumb entry open a sale page. A click logs the entry's level, id and name, then
 * builds a route bundle for the TelreMexFragment destination and navigates from the bar's context.
 * When drawn, the entry matches the bar's text colour and has no underline.
 */
package app.category

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.category.navbar.CategoryNavBarView
import router.RouteNavigationAction
import app.promotion.StringRes2
import routing.RouteMetaBuilder
import app.image.ShopKind

class BreadcrumbSalePageSpan(
    private val navBarView: CategoryNavBarView,
    private val categoryDisplay: CategoryDisplay
) : ClickableSpan() {

    override fun onClick(v: View) {
        // The label is the level string with the number appended, so level 3 yields that string
        // followed by "3".
        val trackAction = navBarView.context.getString(StringRes2.fa_content_type_breadcrumb_level) + categoryDisplay.level
        val fragmentName = categoryDisplay.name

        navBarView.trackCategoryClick(trackAction, categoryDisplay.id.toString(), fragmentName)

        // Arguments follow the TelreMexFragmentArgs constructor's positional order. Only the
        // category id, shop kind and configured shop id are set; the rest are null or false.
        val meta = RouteMetaBuilder.build(
            "com.torlanix.base.router.args.TelreMexFragment",
            TelreMexFragmentArgs(
                categoryDisplay.id,
                ShopKind.Shop,
                null,
                null,
                ConfigManager.getShopId(),
                false,
                null
            ).toBundle()
        )
        RouteNavigationAction(meta).navigate(navBarView.context)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = navBarView.navRootView.currentTextColor
        ds.isUnderlineText = false
    }
}
