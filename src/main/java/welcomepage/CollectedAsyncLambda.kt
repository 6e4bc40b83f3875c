package welcomepage

import app.image.AsyncCollector

/**
 * Adds one task to the collector, and this task loads the custom UI config.
 */
class CollectedAsyncLambda(private val viewModel: WelcomePageViewModel) : (AsyncCollector) -> Unit {
    override fun invoke(collector: AsyncCollector) {
        // Loads the custom UI config as one of the collected async tasks
        collector.add {
            viewModel.customUiConfigRepository.loadCustomUiConfig()
        }
    }
}
