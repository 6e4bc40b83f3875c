/*
 * Runs after a login attempt and acts only when the result is true; false and null do nothing. A
 * given after-login destination is navigated to, and a wallet-redirect URL is handed back to the
 * caller as an activity result. Otherwise the login helper's default navigation runs, which is
 * also the fallback for any exception raised while reading arguments or navigating.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.location.ActivityCloser
import app.routeargs.RouteArgsLazy
import app.wallet.WalletLauncher
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import router.applyStartWithMain

class LoginResultHandler(private val activity: LoginMainActivity) : (Boolean?) -> Unit {
    override fun invoke(isLogin: Boolean?) {
        if (isLogin == true) {
            try {
                // Arguments are decoded lazily from the launch extras on first read, so a missing
                // intent or missing extras throws at that read and lands in the catch below.
                val args by RouteArgsLazy(LoginMainActivityArgs::class, ActivityExtrasGetter(activity))

                val afterfDestination = args.afterfDestination
                if (afterfDestination == null) {
                    val redirectUrl = args.redirectUrl
                    if (WalletLauncher.WalletLauncherFeature.isEnabled() &&
                        redirectUrl != null &&
                        Uri.parse(redirectUrl).scheme.equals("wallet-redirect", ignoreCase = false)
                    ) {
                        val intent = Intent().apply {
                            // SHOULD_VERIFY is stored as the negation of the view model's
                            // shouldVerify.
                            putExtra("SHOULD_VERIFY", !(activity.loginViewModel.value.shouldVerify))
                            putExtra("SHOULD_WELCOME", false)
                            putExtra("REDIRECT_URL", args.redirectUrl)
                        }
                        activity.setResult(Activity.RESULT_OK, intent)
                        ActivityCloser.finishActivitiesByName(activity.componentName.className)
                    } else {
                        activity.mLoginHelper.navigateAfterLogin(activity)
                    }
                } else {
                    val routeMeta = args.afterfDestination
                    routeMeta?.also { destination ->
                        if (args.clearTopAfterLogin) {
                            destination.applyStartWithMain()
                        }
                        destination.navigate(activity, null)
                    }

                    // Finishes by class name whether or not a destination was present.
                    ActivityCloser.finishActivitiesByName(activity.componentName.className)
                }
            } catch (e: Exception) {
                activity.mLoginHelper.navigateAfterLogin(activity)
            }
        }
    }
}
