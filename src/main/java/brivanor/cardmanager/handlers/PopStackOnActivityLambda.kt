/*
 * Each call pops the back stack named MemberCardManagerFragment on the given activity. The value
 * passed in is ignored.
 */
package brivanor.cardmanager.handlers

import app.navigation3.FragmentNavigator
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class PopStackOnActivityLambda(private val activity: MemberCardManagerActivity) : (Any?) -> Unit {
    // dismissEvent (ForgetMemberCardViewModel) carries no value: refreshIfObserved re-posts its unset (null) value.
    override fun invoke(param1: Any?) {
        // A new navigator is built on every call, so action and backStackName must be set before
        // navigate.
        val navigator = FragmentNavigator()
        navigator.action = FragmentNavigator.NavigationAction2.PopStack
        navigator.backStackName = "MemberCardManagerFragment"
        navigator.navigate(activity)
    }
}
