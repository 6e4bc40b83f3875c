/*
 * Sets the action bar title from the detail state: the reward-points title for
 * PromoteDetailState.RewardPoint, and the promotion title for every other state, including any
 * added later.
 */
package app.promotion.detail

import app.promotion.StringRes2
import promotion5.PromoteDetailState
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class PromoteDetailTitleFunction(val fragment: PromoteDetailFragment) :
    Function1<PromoteDetailState, Unit> {
    override fun invoke(state: PromoteDetailState) {
        if (state == PromoteDetailState.RewardPoint) {
            fragment.setActionBarTitleRes(StringRes2.strings_promote_reward_points_activity_title)
        } else {
            fragment.setActionBarTitleRes(StringRes2.strings_promote_promote_activity_title)
        }
    }
}
