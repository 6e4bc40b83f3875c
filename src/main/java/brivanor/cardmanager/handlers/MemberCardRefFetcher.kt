/*
 * Runs the repository's display-settings fetch and puts the result into the shared holder. On
 * failure the holder keeps its prior value, and errors are reported only if reportErrors is set.
 */
package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import app.rx.ErrorHandler
import kotlin.jvm.internal.Ref

class MemberCardRefFetcher(
    private val reportErrors: Boolean,
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val viewModel: CardManagerViewModel,
) {
    suspend fun fetch() {
        try {
            resultHolder.element = viewModel.repo.fetchMemberDisplaySettings()
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
