/*
 * Runs push registration through RegisterTask as an async job on the given collector, mapping
 * failures with the registration error mapper.
 */
package welcomepage

import app.errorcode.asyncWithErrorCode
import app.image.AsyncCollector

class LoadShopsTask(
    private val viewModel: WelcomePageViewModel
) : (AsyncCollector<Unit>) -> Unit {
    override fun invoke(scope: AsyncCollector<Unit>) {
        scope.asyncWithErrorCode(viewModel.progressState.gcmRegisterErrorMapper) {
            RegisterTask(viewModel).invoke()
        }
    }
}
