package app.sidebar

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.navigationpage.NavigationPageFragment

/**
 * Shows the go-to-top button once the first sidebar row has scrolled out of view, and hides it
 * again at the top of the list.
 */
class GoToTopScrollListener(
    private val fragment: NavigationPageFragment,
    private val goToTopView: ImageView,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisible = fragment.linearLayoutManager.findFirstVisibleItemPosition()
        goToTopView.visibility = if (firstVisible > 0) View.VISIBLE else View.GONE
    }
}
