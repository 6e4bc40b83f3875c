/*
 * Schedules a RemoteConfigTask run on the given AsyncCollector, creating a new task per collect
 * call.
 */
package welcomepage

import app.image.AsyncCollector

class RemoteConfigCollector(private val viewModel: WelcomePageViewModel) {

    fun collect(collector: AsyncCollector<Unit>) {
        collector.async { RemoteConfigTask(viewModel).execute() }
    }
}
