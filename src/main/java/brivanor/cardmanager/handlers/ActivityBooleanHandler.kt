/*
 * Turns a Boolean callback into showing or hiding the card manager activity's progress indicator.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class ActivityBooleanHandler(
    private val activity: MemberCardManagerActivity,
) : (Boolean) -> Unit {
    override operator fun invoke(visible: Boolean) {
        MemberCardManagerActivity.setProgressVisible(activity, visible)
    }
}
