/*
 * Sends a click by kind. Kind 0 passes a group item's sale page id to the SalePageGroupView
 * listener. Any other kind opens a WhatsApp link, or WhatsApp's store page, from a
 * customer-service holder's context.
 */
package listeners

import android.content.Intent
import android.view.View

import app.customservice.CustomServiceViewHolder
import app.externalapp.MessagingApp
import app.route.login.AppRoutes
import app.image.AppInstallChecker

import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView

class SalePageWhatsAppClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // kind selects which click handler this listener serves
        when (kind) {
            0 -> {
                val view = target as SalePageGroupView
                val groupItem = payload as SalePageGroup.GroupItem
                // Nothing happens when the view has no listener set.
                view.onGroupItemClickListener?.invoke(groupItem.salePageId)
            }
            else -> {
                val viewHolder = target as CustomServiceViewHolder
                val appUrl = payload as String
                // The same package name is used for both the install check and the store URL.
                val packageName = MessagingApp.WhatsApp.packageName
                // Falls back to the store page when WhatsApp is not installed
                val url = if (AppInstallChecker.isAppInstalled(viewHolder.context, packageName)) {
                    appUrl
                } else {
                    "market://details?id=" + packageName
                }
                // Opens the chosen URL as an ACTION_VIEW external route with
                // FLAG_ACTIVITY_NEW_TASK, using the holder's context.
                AppRoutes.externalDestinationRoute(url, Intent.FLAG_ACTIVITY_NEW_TASK, 20, Intent.ACTION_VIEW).navigate(viewHolder.context, null)
            }
        }
    }
}
