/*
 * Opens the forget-card verify code screen in the content frame, using the forget-card back-stack
 * setup. The argument is ignored.
 */
package quanelor

import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment
import com.torlanix.nineyirouter.NyRouter
import app.routing.RouteInfoIntArg
import res.R

class NavigateToVerifyCodeFunction(private val fragment: ForgetMemberCardFragment) : (Any) -> Unit {
    override fun invoke(marker: Any) {
        // The route lookup uses this fixed path string, so the string must match the registered
        // route.
        val meta = NyRouter.findRouteByPath("com.torlanix.base.router.args.ForgetMemberCardVerifyCodeFragment")
        meta.withInfo(RouteInfoIntArg(R.id.content_frame))
        meta.withInfo(ForgetMemberCardRouteInfo.instance)
        // fragment.context may be null after detach; then nothing is navigated.
        meta.navigate(fragment.context ?: return, null)
    }
}
