/*
 * Performs one page-configuration request on behalf of NyBottomNavigationViewModel and writes the
 * result directly into its pageData.
 */
package app.customui.topbar

import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import app.rx.ErrorHandler

class PageDataLaunchCoroutine(
    val logFailures: Boolean,
    val viewModel: NyBottomNavigationViewModel,
) {
    suspend fun run() {
        // runCatching also catches CancellationException, so a cancelled load takes the failure
        // branch.
        runCatching {
            // Setting value needs the main thread; viewModelScope runs on the main dispatcher.
            viewModel.pageData.value =
                viewModel.useCase.getConfigByPage(CustomUIScreenType.Home, CustomUIPageType.Footer)
        }.onFailure {
            if (logFailures) ErrorHandler.handleError(it)
        }
    }
}
