/*
 * Click handler with two uses picked by kind. Kind 0 builds and shows the photo edit popup for a
 * member card holder, with payload as the current image string. It wires the popup's delete,
 * camera and gallery options to listeners that report back to the holder. Any other kind marks a
 * channel setting as selected in its adapter and redraws the list.
 */
package member.viewholder

import android.view.View
import android.view.WindowManager
import app.binding2.BrivaNorPhotoEditPopupBinding
import app.dialogs.AlertDialogHelper
import app.image.ToastHelper
import app.salepage3.DimenUtils
import app.shoppingcart.channel.ChannelSettingAdapter
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

class IndexedClickListener(val kind: Int, val owner: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) { when (kind) {
        0 -> run {
            val holder = owner as MemberCardViewHolder
            // An empty string means there is no photo, so delete is greyed out and its listener is
            // removed.
            val hasImage = (payload as String).isNotEmpty()
            val ctx = holder.context
            val binding = BrivaNorPhotoEditPopupBinding.inflate(ToastHelper.layoutInflater(ctx))
            val dialog = AlertDialogHelper.createDialog(ctx, binding.root).apply {
                setCancelable(true)
                window?.setBackgroundDrawableResource(app.startup3.DrawableResources.bg_round_dialog)
                show()
            }
            // The width is fixed at 280dp converted to pixels for this display, and the height
            // wraps the content. The size is applied after show().
            dialog.window?.setLayout(DimenUtils.dpToPx(280f, ctx.resources.displayMetrics), WindowManager.LayoutParams.WRAP_CONTENT)
            binding.delete.apply {
                if (hasImage) {
                    setTextColor(context.getColor(app.resource.ids.ColorRes2.cms_color_regularRed))
                    setOnClickListener(PhotoDialogClickListener(PhotoDialogClickListener.REMOVE_PHOTO, dialog, holder))
                } else {
                    setTextColor(context.getColor(app.resource.ids.ColorRes2.cms_color_black_20))
                    setOnClickListener(null)
                }
            }
            binding.camera.setOnClickListener(CameraClickListener(dialog, holder))
            binding.gallery.setOnClickListener(DialogOptionClickListener(DialogOptionClickListener.OPEN_GALLERY, dialog, holder))
        }
        else -> run {
            val adapter = owner as ChannelSettingAdapter
            val detail = payload as ChannelSettingDetail
            // The selection is stored before adapter.onClick runs. notifyDataSetChanged then
            // redraws every row, so the previously selected row is redrawn as well.
            adapter.selectedChannel = detail.channelKey
            adapter.onClick(detail)
            adapter.notifyDataSetChanged()
        }
    } }
}
