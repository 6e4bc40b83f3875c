/*
 * Maps Checking to the Ready object, ignoring the argument. Entering Ready runs readyEntry.
 */
package com.quasatra.app.morpheus.machine.infra.page

object ToReady : (PageState.Checking) -> PageState.Ready {
    override fun invoke(checking: PageState.Checking): PageState.Ready = PageState.Ready
}
