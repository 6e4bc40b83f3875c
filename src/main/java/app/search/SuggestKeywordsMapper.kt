/*
 * Extracts the suggested keyword terms from a suggest-keywords response, one termText per
 * suggestion in order. A missing search, suggestKeyword or list yields an empty list.
 */
package app.search

import com.torlanix.graphql.api.search.Android_searchSuggestKeywordsQuery
import kotlin.jvm.internal.Lambda

// 建議關鍵字的字串結果轉換
class SuggestKeywordsMapper(arity: Int) : Lambda<List<String?>>(arity),
    (Android_searchSuggestKeywordsQuery.Data) -> List<String?> {
    companion object {

        @JvmField
        val instance = SuggestKeywordsMapper(1)
    }

    override fun invoke(
        data: Android_searchSuggestKeywordsQuery.Data
    ): List<String?> = data.search?.suggestKeyword?.suggestKeywords?.map { it.termText } ?: emptyList()
}
