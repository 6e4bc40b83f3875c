/*
 * When run, smooth-scrolls the captured list to the captured adapter position.
 */
package filterholder

import com.torlanix.base.views.custom.MaxHeightRecyclerView

class SmoothScrollRunnable(
    private val recyclerView: MaxHeightRecyclerView,
    private val position: Int
) : Runnable {
    override fun run() {
        recyclerView.smoothScrollToPosition(position)
    }
}
