package app.cms.recommend

import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import app.cms.module.CmsModuleItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collected value only acts as a signal; its content is ignored and the member card is read
 * again.
 */
class MemberCardFlowCollector<T>(
    private val updater: MemberCardModuleDataUpdater,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Loading is cleared before the data update so the parsed cards no longer show a loading
        // state.
        updater.memberCard.isLoading = false
        // Indices and responses must line up by position; the parser always gives one card per
        // response, so none is dropped (as in the updater's own first update).
        updater.updateModuleData(
            updater.pendingIndices,
            updater.pendingResponses.map { moduleResponse ->
                CmsMemberCardParser(updater.memberCard).parse(moduleResponse as CmsModuleItem<Any?, Any?>).first()
            },
        )
    }
}
