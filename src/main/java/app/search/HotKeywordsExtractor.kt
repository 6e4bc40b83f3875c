/*
 * Extracts the hot keywords from a search query result. It returns an empty list when search,
 * hotKeyword or keywords is null.
 */
package app.search

import com.torlanix.graphql.api.search.Android_searchHotKeywordsQuery

internal class HotKeywordsExtractor :
    (Android_searchHotKeywordsQuery.Data) -> List<String?> {
    override fun invoke(input: Android_searchHotKeywordsQuery.Data): List<String?> {
        return input.search?.hotKeyword?.keywords ?: emptyList()
    }

    companion object {
        @JvmField
        val instance = HotKeywordsExtractor()
    }
}
