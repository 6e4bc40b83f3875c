/*
 * Builds the log line for after the page-related config read, embedding the result's string form.
 * It accepts only a non-null result.
 */
package com.quasatra.app.morpheus.machine.infra.page

import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw

class PageRelatedFetchingResultLog(
    private val result: DCReadPageRelatedTypeRaw,
) : () -> String {
    override fun invoke(): String {

        return "[KERNEL] PageState.PageRelatedFetching  after getConfig result = $result"
    }
}
