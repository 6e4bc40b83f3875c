/*
 * Transition used by initializingSubscriber: ignores the Initializing value and always yields
 * Checking.
 */
package com.quasatra.app.morpheus.machine.infra.page

object ToChecking : (PageState.Initializing) -> PageState.Checking {
    override fun invoke(initializing: PageState.Initializing): PageState.Checking = PageState.Checking
}
