package search.result

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.torlanix.search.result.SearchResultFragment
import app.theme.setNyThemeContentView

class ComposeViewBinder(val searchFragment: SearchResultFragment) :
    Function1<SearchResultHolder, Unit> {
    override fun invoke(p1: SearchResultHolder) {
        var composeView: ComposeView = searchFragment.composeView.value
        composeView.let { view ->
            view.findViewTreeLifecycleOwner()?.let {
                view.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
            }
            view.setNyThemeContentView(SearchResultComposables.content)
        }
    }
}
