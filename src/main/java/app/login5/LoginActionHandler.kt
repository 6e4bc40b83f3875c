/*
 * Handles one dequeued present action, chosen by its priority. Wrapper and member-present payloads
 * run their own callbacks, the first-download coupon priority shows a message dialog, and the last
 * two priorities set the loading flag and toast login success. When a payload is null or of the
 * wrong subtype, the handler calls dispatchNext so the queue keeps moving. The
 * GoToMemberSettingsPage and LoginSuccess branches never call dispatchNext, so nothing further is
 * dispatched from them.
 */
package app.login5

import android.app.Activity
import android.widget.Toast
import app.login.StringIds
import app.login5.PresentActionQueue.PresentAction
import app.login5.PresentActionQueue.PresentPriority
import app.manager.FlagManager
import app.router.routes.BrivaNorSettingRoutes
import app.router.routes.RegisterMustFillPageInfo
import app.ui.MemberPresentDialog
import auth.flow.LoginFlowType
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs

class LoginActionHandler(
    private val helper: AfterLoginHelper,
    private val flowState: LoginFlowType
) : Function1<Pair<PresentPriority, PresentAction?>, Unit> {

    override fun invoke(action: Pair<PresentPriority, PresentAction?>) {
        val presentAction = action.second
        val priority = action.first

        when (priority) {
            PresentPriority.EmployeeReferralCode -> {
                // as? yields null both for a null payload and for any other PresentAction subtype,
                // and both cases fall through to dispatchNext so the queue does not stall.
                val wrapper = presentAction as? PresentAction.WrapperPresentAction
                if (wrapper != null) {
                    val act = wrapper.action
                    val data = wrapper.wrapper
                    // The wrapped callback gets its own data; this branch does not advance the
                    // queue itself.
                    act.invoke(data)
                } else {
                    val queue = helper.presentQueue
                    queue.dispatchNext()
                }
            }
            // These three priorities share one path: the payload must be a MemberPresentAction,
            // and otherwise the queue simply moves on.
            PresentPriority.RegisterPresentDialog,
            PresentPriority.OpenCardV2PresentDialog,
            PresentPriority.FirstDownloadCouponV2Dialog -> {
                val memberPresentAction = presentAction as? PresentAction.MemberPresentAction
                if (memberPresentAction != null) {
                    val act = memberPresentAction.action
                    val present = memberPresentAction.memberPresent
                    act.invoke(present)
                } else {
                    val queue = helper.presentQueue
                    queue.dispatchNext()
                }
            }
            PresentPriority.FirstDownloadCouponDialog -> {
                val context = helper.context
                val title = context.getString(StringIds.login_firstdownload_coupon_success)
                val message = helper.context.getString(StringIds.login_firstdownload_coupon_see)
                // The payload is ignored here; the trailing lambda advances the queue, and the
                // dialog decides when it runs.
                MemberPresentDialog.showMemberPresentDialog(
                    context, title, message, true
                ) {
                    val queue = helper.presentQueue
                    queue.dispatchNext()
                }
            }
            PresentPriority.GoToMemberSettingsPage -> {
                // With no stored setting the route step is skipped, but the loading flag and the
                // toast below still run.
                val setting = RegistrationSettingHolder.registrationSetting
                val context = helper.context
                if (setting != null) {
                    val pageInfo = RegisterMustFillPageInfo(false, setting)
                    val defaultRoute = BrivaNorSettingRoutes.brivaNorSettingRoute(registerInfo = pageInfo)
                    // Only an Activity context has an intent to carry the route; any other context
                    // skips it without notice.
                    val activity = context as? Activity
                    if (activity != null) {
                        val args = LoginMainActivityArgs(defaultRoute)
                        val bundle = args.buildBundle()
                        val intent = activity.intent
                        // This only adds the route bundle to the current intent's extras; nothing
                        // is started here.
                        intent.putExtras(bundle)
                    }
                }

                val isRegister = flowState.isRegisterFlow()
                val service = FlagManager.getInstance().service
                // setLoading receives the register-flow flag rather than a constant, and a null
                // service skips the call.
                service?.let { it.setLoading(isRegister) }

                val loginSuccessText = context.getString(StringIds.user_login_success)
                Toast.makeText(context, loginSuccessText, Toast.LENGTH_LONG).show()
            }
            PresentPriority.LoginSuccess -> {
                val isRegister = flowState.isRegisterFlow()
                val service = FlagManager.getInstance().service
                service?.let { it.setLoading(isRegister) }

                val successText = StringIds.user_login_success
                val context = helper.context
                val message = context.getString(successText)
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
