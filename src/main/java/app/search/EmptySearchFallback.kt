/*
 * Maps any error to a fresh, default SearchStateHolder and discards the throwable.
 */
package app.search

import search.result.SearchStateHolder

internal object EmptySearchFallback : (Throwable) -> SearchStateHolder {
    override fun invoke(throwable: Throwable): SearchStateHolder {
        return SearchStateHolder()
    }
}
