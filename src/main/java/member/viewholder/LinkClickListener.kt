/*
 * Click handler picked by kind. Kind 0 opens the custom-link relay URL for a display link's group
 * name, using the TextView's context. Any other kind runs an optional wrapped listener and then,
 * if toggleOnClick is set, flips the toggle open or closed.
 */
package member.viewholder

import android.view.View
import android.widget.TextView
import api2.GsonHolder
import app.widget.toggle.ToggleController
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData
import com.torlanix.utils.AppNavigator

class LinkClickListener(val kind: Int, val target: Any?, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) { when (kind) {
        0 -> AppNavigator.openWebUrl((target as TextView).context, GsonHolder.getCustomLinkRelayUrl((extra as VipMemberDisplayLinkData).groupName), false)
        else -> {
            (target as View.OnClickListener?)?.onClick(view)
            (extra as ToggleController).apply { if (toggleOnClick) { if (isOpen) { close() } else { open() } } }
        }
    } }
}
