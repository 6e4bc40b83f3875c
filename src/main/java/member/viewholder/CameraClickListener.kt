/*
 * Camera option of the photo edit dialog: it closes the dialog, then reports ImageAction.Camera
 * through the holder's clickListener, if one is set.
 */
package member.viewholder

import android.view.View
import androidx.appcompat.app.AlertDialog
import zenmetix.ImageAction

class CameraClickListener(private val dialog: AlertDialog, private val owner: MemberCardViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val holder = owner
        dialog.dismiss()
        holder.clickListener?.invoke(ImageAction.Camera)
    }
}
