/*
 * Click listener that forwards to the activity's back-press dispatcher, so registered back
 * callbacks run as they do for system back.
 */
package brivanor.setting

import android.view.View
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity

class BackClickListener(private val activity: BrivaNorSettingActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
