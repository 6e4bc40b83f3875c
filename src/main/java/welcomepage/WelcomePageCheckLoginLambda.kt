/*
 * Wraps the check-login coroutine as a function of an AsyncCollector, running it through
 * asyncWithErrorCode so failures go through the view model's apiErrorMapper001.
 */
package welcomepage

import app.errorcode.asyncWithErrorCode
import app.image.AsyncCollector

internal class WelcomePageCheckLoginLambda(private val viewModel: WelcomePageViewModel) : Function1<AsyncCollector<Unit>, Unit> {
	override fun invoke(collector: AsyncCollector<Unit>) {
		collector.asyncWithErrorCode(viewModel.progressState.apiErrorMapper001) {
			WelcomePageCheckLoginCoroutine(viewModel).invoke()
		}
	}
}
