/*
 * Renders the fragment's recommendProducts ComposeView with SearchResultComposables.gridLambda
 * through setNyThemeContentView, whatever value it is invoked with.
 */
package search.result

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.search.result.SearchResultFragment
import app.theme.setNyThemeContentView

class ComposeViewBinder(val searchFragment: SearchResultFragment) :
    Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        var composeView: ComposeView = searchFragment.recommendProducts
        composeView.let { view ->
            view.findViewTreeLifecycleOwner()?.let {
                view.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
            }
            view.setNyThemeContentView(SearchResultComposables.gridLambda)
        }
    }
}
