package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

/**
 * Shows or hides the card manager's progress bar for the card manager's loading events.
 */
class ActivityLoadingLambda(private val activity: MemberCardManagerActivity) : (ShowProgressbar) -> Unit {
    override fun invoke(event: ShowProgressbar) {
        MemberCardManagerActivity.setProgressVisible(activity, event.shouldShow)
    }
}
