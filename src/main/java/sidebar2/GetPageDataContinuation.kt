/*
 * Loads the sidebar's frequently used page config into the view model's LiveData. Failures are
 * dropped, and they reach ErrorHandler only when logError is true.
 */
package sidebar2

import app.rx.ErrorHandler
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

internal suspend fun getPageDataContinuation(logError: Boolean, viewModel: FrequentlyUsedViewModel) {
    try {
        val liveData = viewModel.mutablePageData
        val result = viewModel.useCase.getConfigByPage(CustomUIScreenType.SideBar, CustomUIPageType.FrequentlyUsed)
        // Setting value directly must happen on the main thread.
        liveData.value = result
    } catch (throwable: Throwable) {
        if (logError) {
            ErrorHandler.handleError(throwable)
        }
    }
}
