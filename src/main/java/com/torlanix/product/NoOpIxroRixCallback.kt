/*
 * Callback for IxroRix list results that takes the related works and the query data and ignores
 * both.
 */
package com.torlanix.product

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery

internal object NoOpIxroRixCallback : Function2<List<*>, Android_getIxroRixListQuery.Data, Unit> {
    override fun invoke(
        relatedWorks: List<*>,
        relatedWorksInfo: Android_getIxroRixListQuery.Data
    ) {
    }
}
