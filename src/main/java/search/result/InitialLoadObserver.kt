package search.result

import android.view.View
import com.torlanix.search.result.SearchResultFragment
import app.rx.ResultObserver
import app.rx.SubscriberFactory
import app.search.SearchRepo
import common.applyDefaultTransformer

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
            // The hot keywords become the recommendation tags; RecommendationsUpdater sets LiveData,
            // so the result is delivered on the main thread.
            val observer: ResultObserver<List<String>> = SearchRepo.getHotKeywords(viewModel.repository)
                .map { it.filterNotNull() }
                .applyDefaultTransformer()
                .doOnNext(RecommendationsUpdater(viewModel))
                .subscribeWith(SubscriberFactory.createSilentSubscriber())
            viewModel.disposables.add(observer)
            val f = searchFragment.emptyLayout
            f.visibility = View.VISIBLE
            // The refresh layout may be null. Then only the empty layout changes.
            searchFragment.refreshLayout?.let {
                it.visibility = View.GONE
            }
        }
    }
}
