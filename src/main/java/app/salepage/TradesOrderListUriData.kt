/*
 * Wraps the trades order list path from the sale-page extra query, so instances compare and hash
 * by that path alone, and a null path hashes to 0.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

class TradesOrderListUriData(
    tradesOrderListUri: Android_salePage_extraQuery.TradesOrderListUri
) {
    val path = tradesOrderListUri.path

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradesOrderListUriData) return false

        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        return path?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TradesOrderListUri(path=$path)"
    }
}
