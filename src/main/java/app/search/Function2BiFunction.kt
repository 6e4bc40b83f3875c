package app.search

import com.torlanix.search.InitDataWrapperCreator
import com.torlanix.search.SearchPageViewModel
import io.reactivex.functions.BiFunction

/**
 * Lets an InitDataWrapperCreator be passed where RxJava expects a BiFunction. Both arguments are
 * forwarded unchanged as Any.
 */
class Function2BiFunction(private val f: InitDataWrapperCreator) :
    BiFunction<@JvmSuppressWildcards Any, @JvmSuppressWildcards Any, SearchPageViewModel.InitDataWrapper> {
    override fun apply(t1: Any, t2: Any): SearchPageViewModel.InitDataWrapper {
        return f.invoke(t1, t2)
    }
}
