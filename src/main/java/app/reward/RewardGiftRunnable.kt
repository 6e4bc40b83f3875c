/*
 * Logs a reward-point button-press analytics event. It then passes the gift's id, name, image URL,
 * bar code and bar code type, plus the reward datum's id, to AppNavigator.openFennoZaRewardPoint.
 */
package app.reward

import analytics.AnalyticsTracker
import app.promotion.StringRes2
import com.torlanix.data.model.reward.RewardPointDetailDatum
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.reward.giftdetail.RewardGiftDetailFragment
import com.torlanix.utils.AppNavigator

class RewardGiftRunnable(
    private val fragment: RewardGiftDetailFragment,
    private val giftList: RewardPointGiftList,
    private val datum: RewardPointDetailDatum
) : Runnable {
    override fun run() {
        // Log ga event
        AnalyticsTracker.logGaEvent3(
                fragment.getString(StringRes2.ga_category_reward_point),
                fragment.getString(StringRes2.ga_action_btn_press),
                fragment.getString(StringRes2.ga_label_reward_gift_detail)
            )

        // The arguments are positional, so reordering them here passes values to the wrong
        // parameters.
        AppNavigator.openFennoZaRewardPoint(
            fragment.activity,
            giftList.id,
            giftList.name,
            giftList.imageUrl,
            giftList.barCode,
            giftList.barCodeTypeDef,
            datum.id
        )
    }

}
