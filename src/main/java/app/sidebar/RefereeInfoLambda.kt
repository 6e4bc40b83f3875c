/*
 * Acts on the referee lookup result. When a referee is bound, it shows a confirm dialog naming the
 * location and the referee. The dialog title is the configured referrer code, or the referee
 * string when that code is empty. With no referee bound, it opens the referee list screen by route
 * and passes the fragment's refreshOnResume value in its arguments.
 */
package app.sidebar

import com.torlanix.base.config.ConfigManager
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.utils.DialogUtils
import app.router.routes.ContentRedirectRoutes
import app.promotion.StringRes2
import util.StringUtils

class RefereeInfoLambda(private val fragment: NavigationPageFragment) : (IsHasRefereeInfo) -> Unit {
    override fun invoke(refereeResult: IsHasRefereeInfo) {
        if (refereeResult.data.isHasRefereeMan) {
            val refereeData = refereeResult.data
            var title = ConfigManager.getReferrerCode()
            // An empty referrer code falls back to the localized referee title.
            if (StringUtils.isEmpty(title)) {
                title = fragment.getString(StringRes2.referee)
            }
            val locationName = refereeData.locationName
            // Without a location name no dialog is shown at all.
            if (locationName != null) {
                val context = fragment.context
                // The message depends on whether the referee was bound from the guid. Both
                // templates are formatted with the location name first and the referee name
                // second.
                val message = if (refereeData.isRefereeManBindFromGuid) {
                    fragment.getString(StringRes2.setting_referee_msg4)
                } else {
                    fragment.getString(StringRes2.setting_referee_msg2)
                }
                DialogUtils.showConfirmDialog(
                    context,
                    NavigationDialogClickListener(),
                    null,
                    title,
                    String.format(message, locationName, refereeData.name),
                    null,
                    null
                )
            }
        } else {
            // The target screen is named by a class-name string, not a class reference.
            ContentRedirectRoutes.openContentRedirect(
                "com.torlanix.base.router.args.LocationRefereeListFragment",
                LocationRefereeListFragmentArgs(fragment.refreshOnResume).toBundle(),
                4
            ).navigate(fragment.requireContext(), null)
        }
    }
}
