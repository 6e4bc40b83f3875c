/*
 * Owns the badge view model and turns counts into what a badge displays. The constructor gets a
 * CustomUIBadgeViewModel from the context's ViewModelStore through BadgeViewModelFactory, so
 * holders built on one context share one view model. applyBadgeMode maps a count by BadgeMode
 * before setting it on the badge view. ObserverAdapter wraps a plain function as a LiveData
 * Observer.
 */
package app.navigation4

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.shophome.CyteRoPreferences
import badge.Badge
import badge.BadgeTargetView
import com.torlanix.data.model.customui.type.BadgeMode
import kotlin.jvm.internal.FunctionAdapter

class BadgeViewHolder(val context: Context) {
    val viewModel: CustomUIBadgeViewModel

    init {
        // Throws when the context is not a ViewModelStoreOwner, because no store exists to scope
        // the view model.
        val viewModelStoreOwner: ViewModelStoreOwner = context as? ViewModelStoreOwner
            ?: throw ClassCastException("${BadgeViewHolder::class.java.name}: view context type is not ViewModelStoreOwner")
        val promotionSpHelper = CyteRoPreferences(context)
        val viewModelFactory = BadgeViewModelFactory(promotionSpHelper)
        viewModel = ViewModelProvider(viewModelStoreOwner, viewModelFactory).get(CustomUIBadgeViewModel::class.java)
    }

    /**
     * Apply [BadgeMode] to badge
     */
    fun applyBadgeMode(badge: Badge, badgeMode: BadgeMode, count: Int) {
        (badge as BadgeTargetView).let {
            // Example: Total with 5 sends 5, Dot with 5 sends -1, Dot with 0 or a negative count
            // sends 0, and Disable always sends 0.
            val _count: Int = when (badgeMode) {
                BadgeMode.Total -> count
                // Dot mode passes -1 for a positive count
                BadgeMode.Dot -> if (count > 0) -1 else 0
                BadgeMode.Disable -> 0
            }
            it.setBadgeCount(_count)
        }
    }
}

class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Adapters wrapping the same function compare equal, so removing an observer through a new
     * adapter around that function still matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    override fun onChanged(t: T) = function(t)
}
