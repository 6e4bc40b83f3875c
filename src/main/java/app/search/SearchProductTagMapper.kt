/*
 * Maps a keyword product search result to tag groups, each with its display name, ID, tags and
 * show-more flag. As a side effect it marks the repo as loaded and stores the groups in
 * repo.products. This happens even when a missing field leaves the list empty.
 */
package app.search

import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import item.tag.ItemTag
import item.tag.ItemTagGroup

class SearchProductTagMapper(
    private val repo: SearchRepo
) :
    (Android_searchProductByKeywordQuery.Data) -> List<ItemTagGroup> {
    override fun invoke(data: Android_searchProductByKeywordQuery.Data): List<ItemTagGroup> {
        repo.isLoaded = true

        val tagGroups = data.search?.product?.fragments?.searchResultResponse?.tags?.fragments?.productTag?.groups?.map {
            ItemTagGroup(
                groupDisplayName = it.groupDisplayName,
                groupId = it.groupId,
                tags = it.keys.map { key -> ItemTag(key.keyDisplayName, key.keyId) },
                areMoreTags = it.isKeyShowMore
            )
        } ?: listOf()
        repo.products = tagGroups

        return tagGroups
    }
}
