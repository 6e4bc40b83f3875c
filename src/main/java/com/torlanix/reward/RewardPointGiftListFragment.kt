/*
 * Shows a reward-point gift list that arrives through the fragment arguments and lets the user
 * pick a gift. onViewCreated reads the title, gifts, member point and activity id from the
 * arguments and builds the adapter. onResume then fetches the member's point again for that
 * activity and pushes it into the adapter. The fragment is also the adapter's selection listener:
 * it logs the choice and opens the redeem screen for the chosen gift. The title doubles as a mode
 * switch, so analytics use the gift-list names when it equals the all-choose-gift title and the
 * single-gift names otherwise.
 */
package com.torlanix.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsTracker
import api.GetMemberRewardPointCoroutine
import app.binding2.RecyclerPageBinding
import app.promotion.StringRes2
import app.rx.ErrorHandler
import app.startup3.AppContextHolder
import tracking.TrackingStrings
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.utils.AppNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api2.ApiReturnCode

class RewardPointGiftListFragment : ActionBarFragment(), RewardPointGiftListAdapter.OnGiftSelectedListener {
	private var giftListTitle: String? = null
	private var adapter: RewardPointGiftListAdapter? = null
	private var activityId: Int = 0
	/**
	 * Nullable backing for binding; set in onCreateView and cleared in onDestroyView, so binding
	 * throws if read outside that window.
	 */
	private var _binding: RecyclerPageBinding? = null

	// Only valid while the view exists
	private val binding: RecyclerPageBinding
		get() = _binding!!

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = RecyclerPageBinding.inflate(inflater, container, false)
		binding.recyclerView.layoutManager = LinearLayoutManager(activity)
		return binding.root
	}

	override fun onDestroyView() {
		_binding = null
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume, so the point shown is refreshed whenever the screen returns to the
		// foreground. A result other than API0001 leaves the earlier point in place. If no
		// arguments were given, adapter is null and the update is skipped.
		lifecycleScope.launch {
			try {
				val rewardPoint = withContext(Dispatchers.IO) {
					GetMemberRewardPointCoroutine().fetch(activityId)
				}
				if (ApiReturnCode.from(rewardPoint.returnCode) == ApiReturnCode.API0001) {
					adapter?.memberPoint = rewardPoint.datum.memberRewardPoint
					adapter?.notifyDataSetChanged()
				}
			} catch (throwable: Throwable) {
				ErrorHandler.handleError(throwable)
			}
		}

		// A null title never equals the resource string, so it falls into the single-gift branch.
		if (getString(StringRes2.reward_all_choose_gift_title_text) == giftListTitle) {
			AnalyticsTracker.instance.trackView(
				getString(TrackingStrings.fa_location_point_gift_list),
				giftListTitle,
				activityId.toString())
		} else {
			AnalyticsTracker.instance.trackView(
				getString(TrackingStrings.fa_location_point_gift),
				giftListTitle,
				activityId.toString())
		}
	}

	override fun onStart() {
		super.onStart()

		if (getString(StringRes2.reward_all_choose_gift_title_text) == giftListTitle) {
			trackPage(getString(TrackingStrings.ga_screen_name_reward_all_choose_gift))
		} else {
			trackPage(getString(TrackingStrings.ga_screen_name_single_point_reward_free_gift))
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Without arguments nothing is set up and the list stays without an adapter. A missing
		// gift list becomes an empty list, and missing ints read as 0, so activityId 0 is then
		// used for the point fetch and analytics.
		arguments?.let { bundle ->
			giftListTitle = bundle.getString("reward.point.gift.list.title")
			val rewardPointGiftLists = bundle.getParcelableArrayList<RewardPointGiftList>("reward.point.gift.list.data")
				?: arrayListOf()
			val rewardPoint = bundle.getInt("reward.point.gift.list.mypoint")
			activityId = bundle.getInt("reward.point.activity.id")

			giftListTitle?.let { setActionBarTitle(it) }

			adapter = RewardPointGiftListAdapter().apply {
				list = rewardPointGiftLists
				memberPoint = rewardPoint
				onGiftSelectedListener = this@RewardPointGiftListFragment
			}

			binding.recyclerView.adapter = adapter
		}
	}

	override fun onGiftSelected(list: RewardPointGiftList?) {
		if (giftListTitle == AppContextHolder.context.resources.getString(StringRes2.reward_all_choose_gift_title_text)) {
			AnalyticsTracker.logGaEvent3(
				getString(TrackingStrings.ga_category_reward_point),
				getString(TrackingStrings.ga_action_btn_press),
				getString(TrackingStrings.ga_label_select_exchange_reward_free_gift)
			)
		} else {
			AnalyticsTracker.logGaEvent3(
				getString(TrackingStrings.ga_category_reward_point),
				getString(TrackingStrings.ga_action_btn_press),
				getString(TrackingStrings.ga_label_single_exchange_reward_free_gift))
		}

		// A null selection still logs the analytics event above but opens nothing.
		list?.let {
			AppNavigator.openFennoZaRewardPoint(
				activity,
				it.id,
				it.name,
				it.imageUrl,
				it.barCode,
				it.barCodeTypeDef,
				activityId)
		}
	}
}
