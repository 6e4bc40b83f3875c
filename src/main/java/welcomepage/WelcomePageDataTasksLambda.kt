package welcomepage

import app.image.AsyncCollector

/**
 * Schedules the data tasks on the collector with no error-code handler.
 */
internal class WelcomePageDataTasksLambda(private val viewModel: WelcomePageViewModel) : Function1<AsyncCollector, Unit> {
	override fun invoke(collector: AsyncCollector) {
		collector.async { WelcomePageDataTasksCoroutine(viewModel).invoke() }
	}
}
