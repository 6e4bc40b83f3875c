/*
 * Click handler picked by kind. REMOVE_PHOTO closes the photo dialog and reports
 * ImageAction.Delete to the holder's clickListener. Any other kind treats dialog as a route string
 * and navigates there with the TextView owner's context.
 */
package member.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.navigation.createRouteMeta
import zenmetix.ImageAction

class PhotoDialogClickListener(@JvmField val kind: Int, val dialog: Any, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) { when (kind) {
        REMOVE_PHOTO -> {
            val dialog = dialog as AlertDialog
            val holder = owner as MemberCardViewHolder
            dialog.dismiss()
            holder.clickListener?.invoke(ImageAction.Delete)
        }
        else -> {
            createRouteMeta(dialog as String, false).navigate((owner as TextView).context, null)
        }
    } }
    companion object { const val REMOVE_PHOTO = 0 }
}
