/*
 * Maps each smart-tag query result from the source flow into the page's tag list and emits one
 * list for every upstream value.
 */
package app.telremex.recommend

import app.torvilin.ErrorCallbackFlow
import com.torlanix.graphql.api.Android_smartTagDataQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmartTagListFlow(
    private val sourceFlow: ErrorCallbackFlow,
) : Flow<List<Android_smartTagDataQuery.Tag>> {

    override suspend fun collect(collector: FlowCollector<List<Android_smartTagDataQuery.Tag>>) {
        sourceFlow.collect { value ->
            val page = (value as Android_smartTagDataQuery.Data).smartTag.page
            val tags = page?.tags
            // A missing page or tag list gives an empty list, and null entries inside the list are
            // dropped, so collectors never see null tags.
            val tagList = if (page != null && tags != null) {
                tags.filterNotNull()
            } else {
                emptyList()
            }
            collector.emit(tagList)
        }
    }
}
