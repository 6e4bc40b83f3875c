package coupon.compose.page

import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment

@Composable
internal fun HistoryPage(
    fragmentManager: FragmentManager?,
    listener: ResultListener = NoOpResultListener()
) {

    // The factory runs once per view creation; each new view replaces the history fragment of the last one.
    AndroidView(
        modifier = Modifier
            .fillMaxSize(),
        factory = { ctx ->
            if (fragmentManager != null) {
                // A generated id lets the fragment transaction target this container.
                val fragmentContainer = FrameLayout(ctx).apply {
                    id = View.generateViewId()
                }
                val fragment = CouponHistoryFragment().apply {
                    // Fragment reports back through the listener; analyticsSent marks analytics as
                    // already sent.
                    goToCouponTab = listener
                    analyticsSent = true
                }
                // Committing allowing state loss avoids an exception if state was already saved.
                // The fragment of an earlier view (or one restored with the activity) is removed first.
                fragmentManager
                    .beginTransaction()
                    .apply { fragmentManager.findFragmentByTag("History")?.let { remove(it) } }
                    .add(fragmentContainer.id, fragment, "History")
                    .commitAllowingStateLoss()
                fragmentContainer
            } else {
                // Without a fragment manager an empty view is shown instead.
                View(ctx)
            }
        }
    )
}
