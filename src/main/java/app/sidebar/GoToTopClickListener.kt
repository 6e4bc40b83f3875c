package app.sidebar

import android.view.View
import com.torlanix.navigationpage.NavigationPageFragment

/**
 * Scrolls the sidebar list back to its first row; the scroll listener then hides the button.
 */
class GoToTopClickListener(
    private val fragment: NavigationPageFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding.recyclerView.smoothScrollToPosition(0)
    }
}
