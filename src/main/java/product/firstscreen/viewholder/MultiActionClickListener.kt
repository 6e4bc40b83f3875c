/*
 * Handles clicks for three unrelated screens, choosing the action by the type code given at
 * construction and casting target to the class that code expects. Type 0 opens the regular order
 * instruction route. Type 1 requests location permission, or offers the system location settings
 * when location is off. Any other type finishes the wallet welcome activity with a redirect URL as
 * its result. A type and target pair that does not match throws ClassCastException at click time.
 */
package product.firstscreen.viewholder

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import app.image.ToastHelper
import app.promotion.StringRes2
import app.router.routes.ContentRedirectRoutes
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.wallet.WalletWelcomeActivity

class MultiActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any value other than 0 or 1, including a negative one, takes the wallet branch.
        when (type) {
            0 -> ContentRedirectRoutes.buildRoute("com.torlanix.base.router.args.RegularOrderInstructionFragment")
                .navigateWithCallback((target as ProductPagerViewHolder).context, null)
            1 -> {
                (target as LocationRefereeListFragment).run {
                    val currentContext = context ?: return
                    // A detached fragment has no context, so the click is ignored.
                    if (ToastHelper.isLocationEnabled(currentContext)) {
                        checkLocationPermission()
                    } else {
                        // The dialog cannot be cancelled, so the user must press enable or cancel.
                        // The message fills the app name into the format string.
                        AlertDialog.Builder(context)
                            .setTitle(app.startup3.R.string.gps_service_alert_title)
                            .setMessage(
                                String.format(
                                    getString(app.startup3.R.string.gps_service_alert_message),
                                    getString(StringRes2.app_name)
                                )
                            ).setPositiveButton(
                                getString(app.startup3.R.string.enable_rightnow),
                                DialogInterface.OnClickListener { dialog, _ ->
                                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    startActivity(intent)
                                    dialog.dismiss()
                                }
                            ).setNegativeButton(
                                getString(app.startup3.R.string.cancel),
                                null
                            ).setCancelable(false).show()
                    }
                }
            }
            else -> {
                (target as WalletWelcomeActivity).run {
                    val intent = Intent()
                    intent.putExtra("REDIRECT_URL", args.redirectUrl)
                    // The result is set before finish so that RESULT_OK and the REDIRECT_URL extra
                    // reach the activity that launched this one.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }
}
