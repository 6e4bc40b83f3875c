/*
 * Schedules a CensorTask run on the given AsyncCollector, building a fresh task for every collect
 * call.
 */
package welcomepage

import app.location.AdultCensorSettings
import app.image.AsyncCollector

class CensorCollector(private val censorManager: AdultCensorSettings,
                      private val viewModel: WelcomePageViewModel) {

    fun collect(collector: AsyncCollector<Unit>) {
        collector.async { CensorTask(censorManager, viewModel).execute() }
    }
}
