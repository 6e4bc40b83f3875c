package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

/**
 * Shows or hides the card manager's progress bar for the forgotten-card flow's loading events.
 */
class ActivityRefreshLambda(private val activity: MemberCardManagerActivity) : (quanelor.ShowProgressbar) -> Unit {
    override fun invoke(event: quanelor.ShowProgressbar) {
        MemberCardManagerActivity.setProgressVisible(activity, event.shouldShow)
    }
}
