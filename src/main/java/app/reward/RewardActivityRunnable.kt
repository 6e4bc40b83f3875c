/*
 * Logs a reward-point button-press analytics event, then opens the activity detail screen for one
 * reward datum. run reads the captured fragment, datum and date range only when it is invoked, and
 * copies the datum's fields and both dates into the navigation extras.
 */
package app.reward

import android.os.Bundle
import analytics.AnalyticsTracker
import app.navigation2.ContentFragmentNavigation
import app.promotion.StringRes2
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.reward.giftdetail.RewardActivityDetailFragment
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment

class RewardActivityRunnable(
    private val fragment: RewardGiftDetailFragment,
    private val datum: RewardPointDetailDatum,
    private val dates: RewardGiftDetailFragment.DateRange
) : Runnable {
    override fun run() {
        // Log ga event
        AnalyticsTracker
            .logGaEvent3(
                fragment.getString(StringRes2.ga_category_reward_point),
                fragment.getString(StringRes2.ga_action_btn_press),
                fragment.getString(StringRes2.ga_label_reward_detail)
            )

        // Extras are read back from this Bundle by the same string keys, so a key changed here
        // must also change where it is read.
        ContentFragmentNavigation.of(RewardActivityDetailFragment::class.java).apply {
            extras = Bundle().apply {
                // In this nested scope, bare names such as id and note come from the datum, while
                // the put calls go to the Bundle.
                datum.apply {
                    putInt("reward.activity.id", id)
                    putString("reward.activity.name", name)
                    putString(
                        "reward.activity.detail",
                        description
                    )
                    putString(
                        "reward.activity.date",
                        dates.takeDate
                    )

                    putString(
                        "reward.exchange.date",
                        dates.exchangeDate
                    )

                    putParcelableArrayList(
                        "reward.store.list",
                        rewardPointStoreLists
                    )
                    putString("reward.activity.note", note)
                }
            }
        }.navigate(fragment.activity)
    }
}
