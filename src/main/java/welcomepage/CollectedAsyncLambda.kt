package welcomepage

import app.image.AsyncCollector

/**
 * Adds one task to the collector, and this task loads the custom UI config.
 */
class CollectedAsyncLambda(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Unit>) -> Unit {
    override fun invoke(collector: AsyncCollector<Unit>) {
        // Loads the custom UI config as one of the collected async tasks
        collector.async {
            viewModel.customUIUseCase.forceUpdateLocalConfig()
        }
    }
}
