package search.result

import android.view.View
import com.torlanix.search.result.SearchResultFragment
import app.rx.ResultObserver
import app.rx.SubscriberFactory
import app.search.SearchRepo

/**
 * Loads the hot keywords and shows the empty layout when the value is 1.
 */
class InitialLoadObserver(
    val searchFragment: SearchResultFragment
) : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) {
        // Any other value, including null, does nothing.
        if (p1 != null && p1 == 1) {
            val viewModel = searchFragment.viewModel
            val observer: ResultObserver<Any> = SearchRepo.getHotKeywords(viewModel.repository)
                .doOnNext(HotKeywordsCallback(viewModel))
                .subscribeWith(SubscriberFactory.create())
            viewModel.disposables.add(observer)
            val f = searchFragment.emptyLayout
            f.visibility = View.VISIBLE
            // The refresh layout may be null. Then only the empty layout changes.
            searchFragment.swipeRefreshLayout?.let {
                it.visibility = View.GONE
            }
        }
    }
}
