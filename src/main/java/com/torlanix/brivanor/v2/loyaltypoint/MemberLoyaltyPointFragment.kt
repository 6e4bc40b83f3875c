/*
 * Builds the loyalty point screen as a view and presenter pair that refer to each other.
 * onCreateView inflates the layout, creates a load-more scroll listener that calls back into this
 * fragment, and builds the presenter around a repository-backed interactor, the view and the
 * fragment's disposables. onResume logs a screen view and asks the presenter to load data.
 * Scrolling near the end reaches onLoadMore, which asks for the page after the transactions
 * already shown. The action bar carries a question icon that opens the loyalty point rule page.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.resources.ResourceProviderHolder
import app.salepage3.createStateIconDrawable
import app.salepage3.ThemeColorManager
import app.salepage3.ThemeColorKey
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.startup3.MenuIds
import app.login.StringIds
import app.text.LoadMoreScrollListener
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.utils.AppNavigator
import loyaltypoint2.LoyaltyPointPresenter as LoyaltyPointInteractor
import loyaltypoint2.LoyaltyPointRepository
import loyaltypoint2.MemberLoyaltyPointPresenter
import loyaltypoint2.MemberLoyaltyPointView

class MemberLoyaltyPointFragment : RetrofitActionBarFragment(), LoadMoreScrollListener.LoadMoreListener {
    lateinit var presenter: MemberLoyaltyPointPresenter
    lateinit var mvpView: MemberLoyaltyPointView

    /**
     * The presenter requests nothing until the first load has set its total, so an early scroll
     * cannot request a page.
     */
    override fun onLoadMore() {
        // Both presenter fields point to the same object once onCreateView has run; before that,
        // reading the lateinit mvpView throws.
        val view = mvpView
        // Continue loading after the records already shown
        view.presenter.loadMore(view.transactionCount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setActionBarTitleRes(StringIds.brivanor_loyalty_point)
        inflater.inflate(MenuIds.member_level_menu, menu)
        val question = menu.findItem(IdResources.action_member_level_desc)
        // The question icon's text color comes from ThemeColorManager.resolveColor, given the card
        // QA button color, the default sub theme color and the subThemeColor key.
        question.icon =
            createStateIconDrawable(requireContext(),
                StringRes2.ico_question,
                textColor = ThemeColorManager.getInstance().resolveColor(
                    ResourceProviderHolder.getInstance().provider.getResources().getColor(
                        ColorRes2.btn_navi_cardqa),
                    ColorRes2.default_sub_theme_color, ThemeColorKey.subThemeColor.name))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutIds.member_loyalty_point_layout, container, false)
        val loadMoreScrollListener = LoadMoreScrollListener(this, null)
        val interactor = LoyaltyPointInteractor(LoyaltyPointRepository())
        mvpView = MemberLoyaltyPointView(view, this, loadMoreScrollListener)
        // The presenter shares the fragment's disposables container rather than owning its own.
        presenter = MemberLoyaltyPointPresenter(interactor, mvpView, disposables)
        // The view is built before the presenter exists, so its back reference must be set here,
        // before any load or scroll reaches it.
        mvpView.presenter = presenter
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            IdResources.action_member_level_desc -> {
                AppNavigator.navigateToLoyaltyPointRule()
                    .navigate(context)
            }
        }
        // Returns true for every item, handled or not, so the superclass never sees menu
        // selections.
        return true
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance().trackView(getString(StringRes2.fa_loyalty_point_center), null, null)
        // Runs on every resume, not only the first, so coming back from the rule page loads the
        // data again.
        presenter.loadData(false)
    }
}
