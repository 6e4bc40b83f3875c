/*
 * Builds the log text for a page-related failure from the exception's string form.
 */
package com.quasatra.app.morpheus.machine.infra.page

class PageRelatedFailureLog(
    private val e: Exception,
) : () -> String {
    override fun invoke(): String {
        return "[KERNEL] PageState  PageRelatedFailure error = $e"
    }
}
