package app.search

import com.torlanix.search.InitDataWrapperCreator
import com.torlanix.search.SearchPageViewModel
import io.reactivex.functions.BiFunction

/**
 * Lets an InitDataWrapperCreator be passed where RxJava expects a BiFunction. Both lists are
 * forwarded unchanged.
 */
class Function2BiFunction(private val f: InitDataWrapperCreator) :
    BiFunction<@JvmSuppressWildcards List<String>, @JvmSuppressWildcards List<String>, SearchPageViewModel.InitDataWrapper> {
    override fun apply(t1: List<String>, t2: List<String>): SearchPageViewModel.InitDataWrapper {
        return f.invoke(t1, t2)
    }
}
