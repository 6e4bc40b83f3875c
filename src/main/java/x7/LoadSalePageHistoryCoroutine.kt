/*
 * Runs one history load in order: refresh member collection ids, fetch sale pages, replace the
 * cache, then publish them. Errors are reported only when showError is true.
 */
package x7

import app.rx.ErrorHandler

internal suspend fun TelreMexHistoryRepo.loadSalePageHistoryCoroutine(viewModel: TelreMexHistoryVM, idsCsv: String, showError: Boolean) {
    try {
        // update member collection ids into cache before mapping
        updateMemberCollectionIds()
        val items = getTelreMexHistory(idsCsv)
        // update in-memory cache
        replaceCache(items)
        viewModel.historyList.value = items
    } catch (e: Throwable) {
        if (showError) {
            ErrorHandler.handleError(e)
        }
    } finally {
        viewModel.isLoading.value = false
    }
}
