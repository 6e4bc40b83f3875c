/*
 * Opens the settings route on click, using the stored item view's context rather than the clicked
 * view's.
 */
package member.viewholder

import android.view.View
import app.router.routes.BrivaNorSettingRoutes

class NavigateClickListener(private val itemView: View) : View.OnClickListener {
    override fun onClick(p0: View?) {
        BrivaNorSettingRoutes.brivaNorSettingRoute().navigate(itemView.context)
    }
}
