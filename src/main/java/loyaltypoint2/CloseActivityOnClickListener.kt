/*
 * Finishes the activity that hosts the view's fragment when the dialog is clicked, whichever
 * button was pressed.
 */
package loyaltypoint2

import android.content.DialogInterface

class CloseActivityOnClickListener(private val fragment: MemberLoyaltyPointView) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.fragment.requireActivity().finish()
    }
}
