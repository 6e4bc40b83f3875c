/*
 * Dialog button listener that acts like a Back press. It sends the press through the hosting
 * activity's OnBackPressedDispatcher, whatever button was clicked.
 */
package app.login.events

import android.content.DialogInterface
import com.torlanix.module.login.fragments.LoginRegisterFragment

internal class BackPressClickListener(
    private val fragment: LoginRegisterFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        run {
            // This reads the fragment's activityNonNull, so the fragment must still be attached
            // when the button is clicked.
            val requireActivity = fragment.activityNonNull
            val onBackPressedDispatcher = requireActivity.onBackPressedDispatcher
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
