package com.torlanix.module.coupon.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.coupon4.CouponIds
import app.coupon4.CouponStrings
import app.route.login.AppRoutes
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment
import com.torlanix.module.coupon.ui.list.CouponListTabFragment
import com.torlanix.module.coupon.ui.my.MyCouponFragment
import coupon.main.CouponMainViewModel
import coupon.main.CouponRouteConfig
import coupon.main.CouponTabSelectedListener
import coupon2.CouponCategory

/**
 * The coupon center screen (CouponMainActivity's content): a tab per [CouponCategory] above the
 * container the selected category's fragment is routed into. The activity's [viewModel] says which
 * tab and sub tab to show.
 */
class CouponMainFragment : Fragment() {

    /** Arguments of the fragment when it is opened as a route: the sub tab ("tag") to show. */
    class Args(val tag: String?)

    val viewModel: CouponMainViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CouponMainViewModel::class.java)
    }

    val couponArgs: Args by lazy { Args(arguments?.getString("tag")) }

    lateinit var mTabLayout: TabLayout

    private val tabs = CouponCategory.values().toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        mTabLayout = TabLayout(context)
        root.addView(mTabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val content = FrameLayout(context).apply { id = CouponIds.coupon_main_fl }
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        for (category in tabs) {
            mTabLayout.addTab(mTabLayout.newTab().setText(getString(titleOf(category))), false)
        }
        mTabLayout.addOnTabSelectedListener(CouponTabSelectedListener(this, tabs))
        // Each requested destination selects its tab; selecting (or reselecting) opens it.
        viewModel.couponState.observe(viewLifecycleOwner) { destination ->
            if (destination != null) {
                mTabLayout.getTabAt(tabs.indexOf(destination.mainTab))?.select()
            }
        }
    }

    private fun titleOf(category: CouponCategory): Int = when (category) {
        CouponCategory.CouponList -> CouponStrings.coupon_center_coupon_list_page_title
        CouponCategory.MyCoupon -> CouponStrings.coupon_center_collected_coupon_page_title
        CouponCategory.History -> CouponStrings.coupon_center_coupon_history_page_title
    }

    companion object {
        /**
         * Opens the category's fragment in the coupon main container, tagged with the category's
         * key; login-only categories ask to log in first (CouponRouteConfig).
         */
        @JvmStatic
        fun selectCategory(category: CouponCategory, fragment: CouponMainFragment) {
            val target = when (category) {
                CouponCategory.CouponList -> CouponListTabFragment::class.java.name
                CouponCategory.MyCoupon -> MyCouponFragment::class.java.name
                CouponCategory.History -> CouponHistoryFragment::class.java.name
            }
            AppRoutes.fragmentRoute(
                target,
                CouponIds.coupon_main_fl,
                CouponRouteConfig(category.stopByScheme, category, fragment),
            ).navigate(fragment.requireContext(), null)
        }
    }
}
