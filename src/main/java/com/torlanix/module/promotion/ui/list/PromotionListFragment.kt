/*
 * Hosts the promotion list screen. It reads its list type from the arguments, sets the action-bar
 * title and page tracking by type, and posts ShowTabFragmentTask after its view is created. Its
 * emptyView and elevationLevel are public so the newest list can show the empty state and change
 * the action-bar level.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.brivanor.tab.PromotionListType
import app.shoppingcart2.LayoutRes2
import promotion.PromotionDiscountStringRes
import app.promotion.ViewIds
import app.promotion2.ShowTabFragmentTask
import app.promotion.StringRes2
import app.salepage3.ElevationLevel
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.views.TorlanixEmptyView

class PromotionListFragment : ActionBarFragment() {
    var emptyView: TorlanixEmptyView? = null
    /**
     * Starts as DontChange and is read through getActionBarLevel; the newest list sets LevelOne
     * when its first page is empty.
     */
    var elevationLevel = ElevationLevel.DontChange
    var promotionType: PromotionListType = PromotionListType.Tab

    override fun getActionBarLevel() = elevationLevel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument and a value of another type both fall back to Tab.
        promotionType = arguments?.getSerializable("com.torlanix.module.promotion.ui.list.PromotionListFragment.type") as? PromotionListType
            ?: PromotionListType.Tab
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(LayoutRes2.promote_list_fragment, container, false)

        // Assigned here, so it stays null until the view exists; callers reach it with safe calls.
        emptyView = view.findViewById(ViewIds.promotion_discount_empty_view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Only the Tab type sends page tracking; BrivaNorPromotion only sets its own title, and
        // any other type leaves the title unchanged.
        when (promotionType) {
            PromotionListType.Tab -> {
                setActionBarTitleRes(PromotionDiscountStringRes.promotion_discount_actionbar_title)
                trackPage(getString(StringRes2.ga_page_promote_discount))
            }

            PromotionListType.BrivaNorPromotion -> {
                setActionBarTitleRes(PromotionDiscountStringRes.exclusive_promotion_discount_actionbar_title)
            }

            else -> {
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posting defers the task to a later run of the view's message queue, after onViewCreated
        // has returned.
        view.post(ShowTabFragmentTask(this))
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
