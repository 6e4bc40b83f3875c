/*
 * Shows store coupons in one of two modes chosen by a fragment argument: all store coupons (0) or
 * the user's own store coupons (1). onCreate reads the mode; onCreateView builds the list view
 * model through a single-entry factory map, takes the activity-scoped CouponMainViewModel, wires
 * the adapter and decoration, and hands couponListLiveData to a StoreCouponListObserver that holds
 * this fragment. Each onResume shows the spinner and force-reloads for the current mode.
 * showCoupons rebuilds the whole list: usable coupons first, then a placeholder row followed by
 * used coupons, and in mode 1 a trailing provider row; a null or empty result shows a
 * mode-specific empty view instead.
 */
package com.torlanix.module.coupon.ui.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.di.AppComponent
import app.coupon.di.couponComponent as appCouponComponent
import androidx.lifecycle.ViewModel
import inject.InjectionProvider
import app.coupon.di.CouponSubmodule
import app.coupon4.CouponIds
import app.coupon4.CouponLayoutResources
import app.coupon4.CouponStrings
import app.promotion.StringRes2
import com.google.common.collect.ImmutableMap
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.views.TorlanixEmptyView
import coupon2.JalteNo
import coupon.item.CouponItemProvider
import coupon.item.CouponItemRow
import coupon.item.CouponListItem
import app.coupon.list2.CouponListItemDecoration
import coupon.item.PlaceholderCouponItem
import coupon.item.StoreCouponListObserver
import coupon.item.StoreCouponListViewModel
import coupon.main.CouponMainViewModel
import app.route.login.AppRoutes

@StabilityInferred(parameters = 0)
class StoreCouponListFragment : RetrofitActionBarFragment() {
    var viewModelFactory: ViewModelProvider.Factory? = null

    private lateinit var progressBar: ProgressBar
    private lateinit var emptyView: TorlanixEmptyView
    private lateinit var adapter: CouponListAdapter
    internal lateinit var viewModel: StoreCouponListViewModel
    internal lateinit var mainViewModel: CouponMainViewModel

    /**
     * Stays 0 (DEFAULT_COUPON_TYPE) when the fragment has no arguments.
     */
    internal var couponType = DEFAULT_COUPON_TYPE

    /**
     * Kept as a field so showCoupons can update its itemCount after each rebuild.
     */
    private val itemDecoration = CouponListItemDecoration()

    inner class CouponClickHandler : CouponListAdapter.ItemClickListener {
        override fun onItemClick(phpCouponItem: PhpCouponItem) {
            // Outside mode 1, a coupon whose count_limit is not above its usage_limit is ignored;
            // for example, limit 5 with usage 5 does nothing. In mode 1, every click navigates.
            if (couponType != MY_STORE_TYPE &&
                phpCouponItem.coupon.count_limit <= phpCouponItem.coupon.usage_limit
            ) {
                return
            }
            AppRoutes.shopCouponDetailRoute(phpCouponItem.id, false)
                .navigate(requireActivity(), null)
        }
    }

    private val clickListener = CouponClickHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.also {
            // getInt returns 0 when the key is missing, which again selects DEFAULT_COUPON_TYPE.
            couponType = it.getInt("com.torlanix.module.coupon.ui.my.store.coupon.type")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(
                CouponLayoutResources.coupon_list_layout,
                container,
                false
            )
        progressBar = view.findViewById(CouponIds.coupon_list_progressbar)
        emptyView = view.findViewById(CouponIds.coupon_list_empty)
        val recyclerView = view.findViewById<RecyclerView>(
            CouponIds.coupon_list_recyclerview
        )

        val couponComponent = appCouponComponent
        // The factory is given only a StoreCouponListViewModel entry, so any other class requested
        // through this provider has no mapping.
        viewModel = ViewModelProvider(
            this,
            JalteNo(
                ImmutableMap.of<Class<out ViewModel>, InjectionProvider<ViewModel>>(
                    StoreCouponListViewModel::class.java,
                    CouponSubmodule(couponComponent).dispatcherProvider as InjectionProvider<ViewModel>
                )
            )
        ).get(StoreCouponListViewModel::class.java)

        // Activity scope means the same instance is shared with every fragment of this activity,
        // which is how tab switches reach the host.
        mainViewModel = ViewModelProvider(requireActivity())[CouponMainViewModel::class.java]
        adapter = CouponListAdapter(requireContext(), mainViewModel).apply {
            // Must be copied before the RecyclerView creates holders, because ticket holders read
            // couponType only at creation.
            this.couponType = this@StoreCouponListFragment.couponType
            setItemClickListener(clickListener)
        }
        recyclerView.layoutManager =
            LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(itemDecoration)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // lateinit views are not touched afterwards.
        viewModel.couponListLiveData.observe(viewLifecycleOwner, StoreCouponListObserver(this))

        return view
    }

    override fun onResume() {
        super.onResume()
        // The spinner is shown for any mode, but only modes 0 and 1 trigger a load that can hide
        // it again.
        progressBar.visibility = View.VISIBLE
        when (couponType) {
            DEFAULT_COUPON_TYPE -> {
                viewModel.loadStoreCoupons(forceUpdate = true)
            }

            MY_STORE_TYPE -> {
                viewModel.loadMyStoreCoupons(forceUpdate = true)
            }
        }
    }

    fun showCoupons(coupons: ArrayList<PhpCouponItem>?) {
        progressBar.visibility = View.GONE
        // Null and empty lists both take the empty-state branch.
        if (!coupons.isNullOrEmpty()) {
            emptyView.hide()
            val type = couponType

            // The list is cleared and notified before rebuilding, so stale rows never mix with the
            // new data.
            adapter.items.clear()
            adapter.notifyDataSetChanged()

            // The list is split on user_usage_status; for example, 3 coupons with 1 used give row,
            // row, placeholder, row, plus a provider row in mode 1, which makes 5 items.
            val usableCoupons = coupons.filter { !it.coupon.user_usage_status }
                .map {
                    CouponItemRow(it)
                }

            val usedCoupons = coupons.filter { it.coupon.user_usage_status }
                .map {
                    CouponItemRow(it)
                }

            val data = mutableListOf<CouponListItem>()
            data.addAll(usableCoupons)
            // The placeholder separator is added only when at least one used coupon exists.
            if (usedCoupons.isNotEmpty()) {
                data.add(PlaceholderCouponItem())
                data.addAll(usedCoupons)
            }

            if (type == MY_STORE_TYPE) {
                data.add(CouponItemProvider())
            }

            adapter.items.addAll(data)
            adapter.notifyDataSetChanged()

            // The decoration is told the total row count, including the placeholder and provider
            // rows.
            itemDecoration.itemCount = data.size
        } else {
            adapter.items.clear()
            adapter.notifyDataSetChanged()
            itemDecoration.itemCount = 0

            when (couponType) {
                DEFAULT_COUPON_TYPE -> {
                    emptyView.setTitle(CouponStrings.coupon_list_empty_title)
                    emptyView.setSubTitle(StringRes2.empty_string_please_wait)
                    // In mode 0 the empty view's button is hidden; in mode 1 its click switches
                    // the main view model to tab 0.
                    emptyView.button.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                }

                MY_STORE_TYPE -> {
                    emptyView.setTitle(StringRes2.empty_mycoupon_title)
                    emptyView.setSubTitle(StringRes2.empty_string_limit)
                    emptyView.setOnEmptyBtnClickListener {
                        mainViewModel.selectTab(0)
                    }
                    emptyView.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * These values match the integers read from the fragment argument in onCreate.
         */
        const val DEFAULT_COUPON_TYPE: Int = 0
        const val MY_STORE_TYPE: Int = 1
    }
}
