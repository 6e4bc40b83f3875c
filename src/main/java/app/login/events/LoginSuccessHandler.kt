/*
 * Runs after a registration result arrives. Only a true value does anything. It records sign-up
 * and phone analytics, sends Facebook user data while a context exists, calls the session service
 * with the phone number and country code, and then finishes the view model. A null or false result
 * causes no tracking, no service calls and no finish.
 */
package app.login.events

import analytics.AnalyticsTracker
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import app.manager.ServerClock
import app.memberprofile.BrivaNorPreferences
import app.promotion.StringRes2

internal class LoginSuccessHandler(
    private val fragment: LoginRegisterFragment,
) : (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        val it = result
        if (it == true) {
            val instance2 = ServerClock.getInstance()
            // Elapsed seconds are read from the shared ServerClock instance and passed as the
            // sign-up duration.
            val elapsedTime = instance2.elapsedSeconds
            AnalyticsTracker.instance.trackSignUp(
                fragment.getString(StringRes2.fa_login_method_phone),
                fragment.getString(StringRes2.fa_login_status_finish),
                elapsedTime,
                fragment.versionSuffix
            )
            AnalyticsTracker.instance.trackPhone(
                fragment.args.countryCode,
                fragment.args.phoneNumber
            )
            val context = fragment.context
            val context1 = context
            // The context is null when the fragment is detached. Then only the Facebook user data
            // is skipped, and the later service calls and finish still run.
            if (context != null) {
                val context2 = context1
                run {
                    val tracker = AnalyticsTracker.instance
                    // The email comes from BrivaNorPreferences built on the current context, not
                    // from the fragment args.
                    val mail = BrivaNorPreferences(context2).getEmail()
                    val phone = fragment.args.phoneNumber
                    val accountId = fragment.args.countryCode
                    // empty values are reported as missing
                    val email =
                        if (mail.isEmpty()) {
                            null
                        } else {
                            mail
                        }
                    val phone1 =
                        if (phone.isEmpty()) {
                            null
                        } else {
                            phone
                        }
                    val accountId1 =
                        if (accountId.isEmpty()) {
                            null
                        } else {
                            accountId
                        }
                    // The last argument receives the country code, held here under the name
                    // accountId1.
                    AnalyticsTracker.setFacebookUserData(context2, email, phone1, accountId1)
                }
            }
            // The session service is nullable, and when it is absent both service calls are
            // skipped.
            AbstractLoginFragment.sessionManager.service?.showToast(fragment.args.phoneNumber)
            AbstractLoginFragment.sessionManager.service?.showErrorMessage(fragment.args.countryCode)
            // Finishing comes last, after all tracking and service calls have been issued.
            fragment.viewModel.finish()
        }
    }
}
