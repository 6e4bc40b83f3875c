/*
 * Schedules a CurrencyRateTask run on the given AsyncCollector, creating a new task per collect
 * call.
 */
package welcomepage

import app.image.AsyncCollector

class CurrencyRateCollector(private val viewModel: WelcomePageViewModel) {

    fun collect(collector: AsyncCollector<Unit>) {
        collector.async { CurrencyRateTask(viewModel).execute() }
    }
}
