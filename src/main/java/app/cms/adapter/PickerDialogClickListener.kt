/*
 * On click, builds and shows a dialog that lists the CmsPickerView's items as radio buttons. Each
 * button is wired to a PickItemClickListener for its item, and the button whose id matches the
 * view's picked item id starts checked. The created dialog is stored on the parent view's dialog
 * property before it is shown.
 */
package app.cms.adapter

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import app.wallet.ui.IdResources
import app.startup3.LayoutIds
import app.promotion.StringRes2
import com.torlanix.cms.views.CmsPickerView

class PickerDialogClickListener(
    private val mParent: CmsPickerView,
    private val mDisplayTitle: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        //setup builder
        val builder = AlertDialog.Builder(mParent.context)
        // The selection prompt string is formatted with mDisplayTitle filling its placeholder.
        builder.setTitle(String.format(mParent.context.getString(StringRes2.membercard_opencard_please_select),
            mDisplayTitle))

        // Inflated without a parent because the dialog supplies the container once setView
        // attaches it.
        @SuppressLint("InflateParams") val view: View = LayoutInflater.from(mParent.context).
            inflate(LayoutIds.dialog_linearlayout, null)
        val root = view.findViewById<android.widget.RadioGroup>(IdResources.dialoglinear_root)

        //create item radios
        for (o in mParent.items) {
            val button = RadioButton(mParent.context)
            val buttonParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
                LinearLayout.LayoutParams.WRAP_CONTENT)

            button.text = o.name
            button.setOnClickListener(PickItemClickListener(mParent, o))

            // Only the item whose id equals pickedItemId is pre-checked; if none match, the dialog
            // opens with nothing selected.
            if (mParent.pickedItemId == o.id) {
                button.isChecked = true
            }

            // These margins are raw pixels, so the spacing varies with screen density.
            buttonParams.topMargin = 80
            buttonParams.bottomMargin = 40
            root.addView(button, buttonParams)
        }

        //setup dialog
        builder.setView(view)
        builder.setNegativeButton(StringRes2.cancel, DialogButtonClickListener(0))

        val dialog = builder.create()
        mParent.dialog = dialog

        //show dialog
        dialog?.show()
    }
}
