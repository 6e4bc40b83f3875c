/*
 * A zero-argument callable that, when invoked, launches a coroutine in scope to animate pagerState
 * to the fixed page.
 */
package cyletix

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToPageLauncher(private val scope: CoroutineScope, private val pagerState: PagerState, private val page: Int): () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
