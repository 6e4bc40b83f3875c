package app.sidebar

import app.navigation5.SidebarContent
import app.navigation5.SidebarCustomItem
import app.rx.ErrorHandler
import sidebar2.SidebarStatusStore

/**
 * Loads the custom item list of a grid content, from the cache or else from
 * the repository, and posts it as a [SidebarCustomItem].
 */
internal suspend fun MultiLayerContentViewModel.setContentCustomItemSuspend(logErrors: Boolean, customItem: SidebarContent) {
    try {
        // A content that is not a GridContent makes this cast throw; the catch below then swallows
        // it and nothing is posted.
        val gridContent = customItem as SidebarContent.GridContent
        val cache = SidebarStatusStore.customListCache
        val key = gridContent.categoryId.toString()
        // A cache hit skips the repository call; a null from the repository ends up as an empty
        // list, not a missing value.
        val allItems = cache[key] ?: repository.fetchCategoryCustomList(gridContent.categoryId)
        mutableCouponState.value = SidebarCustomItem(gridContent.categoryId, allItems ?: emptyList())
    } catch (t: Throwable) {
        if (logErrors) ErrorHandler.handleError(t)
    }
}
