/*
 * Routes a click by type: type 0 opens the country dialog on a PhoneVerifyView, and any other type
 * triggers back navigation in a PromoteActivity.
 */
package login.phoneverify

import android.view.KeyEvent
import android.view.View
import com.torlanix.module.promotion.ui.v3.PromoteActivity

class PromoteBackClickListener(private val context: KeyEvent.Callback, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> (context as PhoneVerifyView).showCountryDialog()
            else -> (context as PromoteActivity).onBackPressedDispatcher.onBackPressed()
        }
    }
}
