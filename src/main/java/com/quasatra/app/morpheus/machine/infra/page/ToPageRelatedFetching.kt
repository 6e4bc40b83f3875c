/*
 * Maps a Checking state to the PageRelatedFetching object, ignoring its argument. ToReady is the
 * other exit from Checking.
 */
package com.quasatra.app.morpheus.machine.infra.page

object ToPageRelatedFetching : (PageState.Checking) -> PageState.PageRelatedFetching {
    override fun invoke(checking: PageState.Checking): PageState.PageRelatedFetching = PageState.PageRelatedFetching
}
