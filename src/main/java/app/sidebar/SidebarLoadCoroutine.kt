/*
 * Loads the sidebar by wrapping the repo flow in SidebarFlow and feeds each list to
 * SidebarListCollector. isBindMan is passed as showMemberMenu and hasBindMan as showGuestMenu.
 * Failures are logged, recorded and turned into a navigate event, while cancellation passes
 * through. Whatever the outcome, the current first-layer selection is reselected at the end.
 */
package app.sidebar

import android.util.Log
import app.event.Event
import app.image.CrashLogger
import app.rx.ErrorHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import sidebar2.SidebarRepo

class SidebarLoadCoroutine(
    private val requireLogin: Boolean,
    private val viewModel: MultiLayerNavigationViewModel,
    private val isBindMan: Boolean,
    private val hasBindMan: Boolean,
) {
    suspend fun load() {
        try {
            // flowOn moves only the upstream to IO, so catch and the collector run in the caller's
            // context along with their LiveData writes.
            SidebarFlow(
                source = SidebarRepo.createSidebarFlow(),
                viewModel = viewModel,
                showMemberMenu = isBindMan,
                showGuestMenu = hasBindMan
            )
                .flowOn(Dispatchers.IO)
                .catch {
                    // The catch operator handles only upstream errors; exceptions thrown by the
                    // collector reach the outer catch.
                    Log.e(
                        "bff/loadSidebar",
                        "getSidebarData error:  " + it.message,
                        it
                    )
                    CrashLogger.getInstance().recordException(it)
                    viewModel.navigateLiveData.value = Event(true)

                    emit(emptyList())
                }.collect(
                    SidebarListCollector(viewModel)
                )
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of reporting it as an error.
            throw e
        } catch (t: Throwable) {
            if (requireLogin) {
                ErrorHandler.handleError(t)
            }
            CrashLogger.getInstance().recordException(t)
            viewModel.navigateLiveData.value = Event(true)
        } finally {
            // Runs after success, failure and cancellation alike.
            val item = viewModel.firstLayerLiveData?.value?.selectedItem
            if (item != null) {
                viewModel.selectItem(item)
            }
        }
    }
}
