package utils

import android.view.View
import com.torlanix.activity.NyBaseDrawerActivity

/**
 * Click listener of a drawer screen's toolbar navigation icon; [action] 0 ([OPEN_NAVIGATION_PAGE])
 * opens the navigation page.
 */
class NavigationClickHandler(
    private val activity: NyBaseDrawerActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (action == OPEN_NAVIGATION_PAGE) {
            activity.openNavigationPage()
        }
    }

    companion object {
        const val OPEN_NAVIGATION_PAGE = 0
    }
}
