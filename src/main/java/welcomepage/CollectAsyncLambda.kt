/*
 * Adapts a collector callback: when invoked, it registers one async task that runs
 * dcPreInitCoroutine with the held dispatcher holder and app.
 */
package welcomepage

import app.image.AsyncCollector
import com.quasatra.app.morpheus.QuasaTraApp
import quasatra.preinit.IoDispatcherHolder

class CollectAsyncLambda(val eventSource: IoDispatcherHolder, val app: QuasaTraApp, val viewModel: WelcomePageViewModel) :
    Function1<AsyncCollector<Unit>, Unit> {

    override fun invoke(collectedAsync: AsyncCollector<Unit>) {
        collectedAsync.async { dcPreInitCoroutine(eventSource, app) }
    }
}
