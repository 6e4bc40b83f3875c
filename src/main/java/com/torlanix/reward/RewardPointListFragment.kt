/*
 * Lists the reward-point promotions for the configured shop and opens a tab page for the one
 * tapped. onViewCreated builds the adapter around pointLists. A coroutine then fetches the list on
 * the IO dispatcher, refills that same list and notifies the adapter. The fetch runs each time the
 * view is created, not on resume. Taps come back through onRewardPointSelected, which routes to
 * RewardPointTabFragment.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsTracker
import api.RewardPointListFetch
import app.binding2.RecyclerEmptyBinding
import app.promotion.StringRes2
import app.rx.ErrorHandler
import app.router.routes.ContentRedirectRoutes
import tracking.TrackingStrings
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardPointListFragment : ActionBarFragment(), RewardPointListAdapter.OnRewardPointSelectedListener {

	private lateinit var adapter: RewardPointListAdapter
	/**
	 * The same instance is handed to the adapter in onViewCreated. It is cleared and refilled in
	 * place rather than replaced, followed by notifyDataSetChanged.
	 */
	private var pointLists: ArrayList<RewardPointList> = arrayListOf()
	private var _binding: RecyclerEmptyBinding? = null

	// Only valid between onCreateView and onDestroyView
	private val binding: RecyclerEmptyBinding
		get() = _binding!!

	override fun onRewardPointSelected(pointlist: RewardPointList) {
		// Builds the route arguments from the tapped item's id and 0.
		ContentRedirectRoutes.openContentRedirect("com.torlanix.base.router.args.RewardPointTabFragment", RewardPointTabFragmentArgs(pointlist.id, 0).toBundle())
			.open(activity, null)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = RecyclerEmptyBinding.inflate(inflater, container, false)
		binding.recyclerView.layoutManager = LinearLayoutManager(activity)
		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Here binding is cleared after super, whereas the gift list fragment clears it before.
		_binding = null
	}

	override fun onResume() {
		super.onResume()
		AnalyticsTracker.instance.trackView(
			getString(TrackingStrings.fa_location_point_promotion_list),
			getString(StringRes2.brivanor_reward_point_title),
			null)
	}

	override fun onStart() {
		super.onStart()

		trackPage(getString(TrackingStrings.ga_screen_name_reward_point))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setActionBarTitleRes(StringRes2.brivanor_reward_point_title)
		adapter = RewardPointListAdapter().apply {
			allPointLists = pointLists
			listener = this@RewardPointListFragment
		}
		binding.recyclerView.adapter = adapter
		lifecycleScope.launch {
			try {
				val rewardPointLists = withContext(Dispatchers.IO) {
					// A null datum or null list becomes an empty list, which clears any items
					// shown earlier.
					RewardPointListFetch(ConfigManager.getShopId()).fetch()
						.rewardPointListDatum?.rewardPointLists.orEmpty()
				}
				pointLists.clear()
				pointLists.addAll(rewardPointLists)
				adapter.notifyDataSetChanged()
			} catch (throwable: Throwable) {
				ErrorHandler.handleError(throwable)
			}
		}
	}
}
