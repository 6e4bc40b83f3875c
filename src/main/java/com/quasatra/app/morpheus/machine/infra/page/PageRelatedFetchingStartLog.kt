/*
 * Supplies the fixed log line written before the page-related config read.
 */
package com.quasatra.app.morpheus.machine.infra.page

object PageRelatedFetchingStartLog : () -> String {
    override fun invoke() = "[KERNEL] PageState.PageRelatedFetching before getConfig"
}
