/*
 * Makes a view click act like a back press by sending it to the activity's back-press dispatcher.
 */
package app.startup3

import android.view.View
import com.torlanix.ContentFragmentHolderActivity

class BackPressClickListener(private val activity: ContentFragmentHolderActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
