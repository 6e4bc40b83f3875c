package loyaltypoint2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointEmptyView

/**
 * One pull-to-refresh page of the loyalty point pager: a list with an empty-state view over it.
 * Subclasses say what a pull reloads in [onRefresh].
 */
abstract class ErrorResult(context: Context) : SwipeRefreshLayout(context), SwipeRefreshLayout.OnRefreshListener {

    val recyclerView: RecyclerView = RecyclerView(context)
    val emptyView: MemberLoyaltyPointEmptyView = MemberLoyaltyPointEmptyView(context, null)

    init {
        val content = FrameLayout(context)
        content.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        content.addView(emptyView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        emptyView.visibility = View.GONE
        addView(content, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setOnRefreshListener(this)
    }

    /**
     * Callers pass true when there is nothing to show: the empty view then replaces the list.
     */
    fun setHasContent(isEmpty: Boolean) {
        emptyView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    /** Ends the pull-to-refresh animation. */
    fun finishRefresh() {
        isRefreshing = false
    }
}
