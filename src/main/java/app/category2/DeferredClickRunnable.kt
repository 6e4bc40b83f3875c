/*
 * Deferred action whose target is cast according to kind. Kind 0 centres chip index point in an
 * ExpandableSubCategoryLayout. Other kinds log an analytics event and then open the reward gift
 * list for gifts costing point. A target of the wrong type throws ClassCastException when run.
 */
package app.category2

import analytics.AnalyticsTracker
import app.promotion.StringRes2
import app.login.StringIds
import com.torlanix.reward.mypoint.RewardMyPointFragment
import com.torlanix.utils.AppNavigator

class DeferredClickRunnable(
    private val target: Any,
    private val point: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Kind 0 scrolls the sub-category chips; any other kind opens the gift chooser for a point value.
        when (kind) {
            0 -> ExpandableSubCategoryLayout.scrollToPosition(target as ExpandableSubCategoryLayout, point)
            else -> {
                val fragment = target as RewardMyPointFragment
                // Nothing happens until both memberPoint and detail are non-null; the !! below
                // rely on this check.
                if (fragment.memberPoint != null && fragment.detail != null) {
                    AnalyticsTracker.logGaEvent3(
                        fragment.getString(StringRes2.ga_category_reward_point),
                        fragment.getString(StringRes2.ga_action_btn_press),
                        fragment.getString(StringRes2.ga_label_click_has_free_gift_circle)
                    )
                    // A missing gift list yields an empty list rather than skipping navigation.
                    val gifts = fragment.detail?.rewardPointGiftLists
                        ?.filter { it.point == point }
                        ?: emptyList()
                    val activity = fragment.requireActivity()
                    val memberRewardPoint = fragment.memberPoint!!.memberRewardPoint
                    // point is formatted into the chooser title string resource.
                    val title = String.format(fragment.getString(StringIds.reward_choose_gift_title_text), point)
                    AppNavigator.openRewardPointGiftList(
                        activity,
                        memberRewardPoint,
                        ArrayList(gifts),
                        title,
                        fragment.detail!!.id
                    )
                }
            }
        }
    }
}
