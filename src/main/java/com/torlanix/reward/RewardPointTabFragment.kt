/*
 * Hosts a two-tab pager, member point and gift detail, for one reward activity whose id comes from
 * the route arguments. Two independent loads feed it. The activity detail is fetched once per view
 * creation, and the member's point on every resume and on update(). Each load sets its own flag,
 * and whichever finishes second posts the dispatch to the pager. detail and myPoint are internal,
 * so any class in the module can read them.
 */
package com.torlanix.reward

import evmevio.DispatchRunnable
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsTracker
import api.GetMemberRewardPointCoroutine
import api.RewardPointDetailFetch
import app.promotion.StringRes2
import app.routeargs.routeArgs
import app.rx.ErrorHandler
import helpers.TabPagerAdapter
import tracking.TrackingStrings
import com.torlanix.activity.TabPagerFragment
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.reward.MemberRewardPointDatum
import com.torlanix.data.model.reward.MemberRewardPointRoot
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointDetailRoot
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import com.torlanix.reward.mypoint.RewardMyPointFragment
import com.torlanix.utils.AppNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rewardpoints.ui.Updatable
import api2.ApiReturnCode

class RewardPointTabFragment : TabPagerFragment(), Updatable {

	internal var detail: RewardPointDetailRoot? = null
	/**
	 * These load flags gate the dispatch. Both are reset in onCreateView, and myPointLoaded is
	 * also reset before each point reload.
	 */
	private var detailLoaded: Boolean = false

	internal var myPoint: MemberRewardPointRoot? = null
	private var myPointLoaded: Boolean = false

	/**
	 * Set once view state has been restored, so onPageSelected sends no analytics before that
	 * point.
	 */
	private var pageReady = false
	private val argsLazy by routeArgs<RewardPointTabFragmentArgs>()

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		val title = getString(StringRes2.reward_mypoint)
		// The order of these adds fixes the positions used in onPageSelected: 0 is my point and 1
		// is gift detail.
		pagerAdapter.tabs.add(
			TabPagerAdapter.TabItem(title, RewardMyPointFragment::class.java))
		pagerAdapter.notifyDataSetChanged()

		val title1 = getString(StringRes2.reward_giftdetail)
		pagerAdapter.tabs.add(
			TabPagerAdapter.TabItem(title1, RewardGiftDetailFragment::class.java))
		pagerAdapter.notifyDataSetChanged()

		pagerAdapter.notifyDataSetChanged()

		slidingTabLayout.setViewPager(viewPager)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = createContentView(inflater, container)
		// Resetting here makes a recreated view wait for fresh results from both loads before
		// dispatching.
		detailLoaded = false
		myPointLoaded = false
		return view
	}

	override fun onPageSelected(position: Int) {
		if (pageReady) {
			// Positions other than 0 and 1 are not tracked; the detail name is null until the
			// detail has loaded.
			when (position) {
				0 -> {
					AnalyticsTracker.instance.trackView(
						getString(TrackingStrings.fa_location_point_check),
						detail?.datum?.name,
						argsLazy.activityId.toString())
				}
				1 -> {
					AnalyticsTracker.instance.trackView(
						getString(TrackingStrings.fa_location_point_gift_list),
						detail?.datum?.name,
						argsLazy.activityId.toString())
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// If the detail loaded earlier, a new dispatch is posted as soon as this point fetch
		// succeeds. For example, returning from another screen refetches the point and then hands
		// the tabs the new value.
		myPointLoaded = false
		loadMemberRewardPoint()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		lifecycleScope.launch {
			try {
				val activityId = argsLazy.activityId
				val rewardPoint = withContext(Dispatchers.IO) {
					RewardPointDetailFetch().fetch(activityId)
				}
				// A return code other than API0001, or a null datum, is treated as a failed load.
				// Thrown errors go to ErrorHandler instead of the dialog.
				if (ApiReturnCode.from(rewardPoint.returnCode) == ApiReturnCode.API0001 &&
					rewardPoint.datum != null) {
					detail = rewardPoint
					detailLoaded = true
					setActionBarTitle(rewardPoint.datum?.name ?: "")
					// detailLoaded was just set, so this dispatches only when the point load has
					// already finished; otherwise loadMemberRewardPoint posts it later.
					if (detailLoaded && myPointLoaded) {
						// Posted to the pager so it runs after pending layout: it tracks the
						// current tab and hands the point and detail to the tab fragments.
						viewPager.post(DispatchRunnable(this@RewardPointTabFragment, 1))
					}
				} else {
					// The dialog cannot be cancelled, so its OK button, which restarts the main
					// activity as a new task, is the only way out of it.
					val builder = AlertDialog.Builder(activity)
					builder.setMessage(rewardPoint?.message)
					builder.setPositiveButton(StringRes2.ok) { _, _ -> AppNavigator.startMainActivityNewTask(activity) }
					builder.setCancelable(false)
					builder.show()
				}
			} catch (throwable: Throwable) {
				ErrorHandler.handleError(throwable)
			}
		}
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		pageReady = true
	}

	override fun update() {
		// Updatable entry point; it reloads the point exactly as onResume does.
		myPointLoaded = false
		loadMemberRewardPoint()
	}

	private fun loadMemberRewardPoint() {
		lifecycleScope.launch {
			try {
				val activityId = argsLazy.activityId
				val memberRewardPoint = withContext(Dispatchers.IO) {
					GetMemberRewardPointCoroutine().fetch(activityId)
				}
				// On a return code other than API0001, myPointLoaded stays false and nothing is
				// dispatched until a later reload succeeds.
				if (ApiReturnCode.from(memberRewardPoint.returnCode) == ApiReturnCode.API0001) {
					myPoint = memberRewardPoint
					myPointLoaded = true
					if (detailLoaded && myPointLoaded) {
						viewPager.post(DispatchRunnable(this@RewardPointTabFragment, 1))
					}
				}
			} catch (throwable: Throwable) {
				ErrorHandler.handleError(throwable)
			}
		}
	}

	/**
	 * Callback carrying the member point datum and the detail datum; either may be null.
	 */
	interface RewardPointDetailListener {

		fun onDetailSelected(memberDatum: MemberRewardPointDatum?, detailDatum: RewardPointDetailDatum?)
	}

	companion object {
		const val DEFAULT_TAB = 0
	}
}
