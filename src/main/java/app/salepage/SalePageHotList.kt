/*
 * Wraps the hot-list part of the extra query, dropping null items and defaulting to an empty list
 * and a count of zero.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class SalePageHotList(
    val hotList: List<SalePageHotInfo>,
    val count: Int,
) {

    constructor(
        list: Android_salePage_extraQuery.HotList?
    ) : this(
        list?.data?.mapNotNull { item -> item?.let { SalePageHotInfo(it) } }.orEmpty(),
        list?.count ?: 0
    )
}
