package brivanor.cardmanager.handlers

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import app.rx.ErrorHandler
import kotlin.jvm.internal.Ref

class MemberCardRefFetcher(
    private val reportErrors: Boolean,
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val viewModel: MemberCardManagerViewModel,
) {
    suspend fun fetch() {
        try {
            // Unlike MemberCardRefLoader this calls the repository directly on the caller's
            // dispatcher.
            resultHolder.element = viewModel.repository.fetchMemberDisplaySettings()
        } catch (throwable: Throwable) {
            // Failures leave resultHolder unchanged and never propagate.
            if (reportErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
