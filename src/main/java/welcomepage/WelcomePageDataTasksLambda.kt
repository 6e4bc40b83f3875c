/*
 * Wraps the data tasks coroutine as a function of an AsyncCollector, launched with plain async and
 * no error mapper.
 */
package welcomepage

import app.image.AsyncCollector

internal class WelcomePageDataTasksLambda(private val viewModel: WelcomePageViewModel) : Function1<AsyncCollector<Unit>, Unit> {
	override fun invoke(collector: AsyncCollector<Unit>) {
		collector.async { WelcomePageDataTasksCoroutine(viewModel).invoke() }
	}
}
