/*
 * Click handler whose kind picks the action and how dialog and owner are cast. OPEN_GALLERY closes
 * the photo dialog and reports ImageAction.Gallery. OPEN_YOUTUBE_PLAY opens the player with the
 * row's context and owner as a string. Any other kind forwards a picked country to the listener.
 * If kind and the argument types do not match, the click throws ClassCastException.
 */
package member.viewholder

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.country.CountryPickerHolder
import countryselect.OnCountrySelectedListener as CountryPickerListener
import app.infomodule.holder.InfoModuleDetailViewHolder
import com.torlanix.utils.AppNavigator
import zenmetix.ImageAction

class DialogOptionClickListener(val kind: Int, val dialog: Any, val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) { when (kind) {
        OPEN_GALLERY -> {
            val dialog = dialog as AlertDialog
            val holder = owner as MemberCardViewHolder
            dialog.dismiss()
            holder.clickListener?.invoke(ImageAction.Gallery)
        }
        OPEN_YOUTUBE_PLAY -> AppNavigator.openYoutubePlayer((dialog as InfoModuleDetailViewHolder).itemView.context, owner as String)
        else -> {
            (dialog as CountryPickerHolder).countryProfile?.let { c -> (owner as CountryPickerListener).onCountrySelected(c) }
        }
    } }
    companion object { const val OPEN_GALLERY = 0; const val OPEN_YOUTUBE_PLAY = 1 }
}
