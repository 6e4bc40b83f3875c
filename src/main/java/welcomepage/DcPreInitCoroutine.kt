package welcomepage

import kotlinx.coroutines.withContext
import app.actions.QuasaTraAppHolder
import com.quasatra.app.morpheus.QuasaTraApp
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import quasatra.preinit.IoDispatcherHolder

/**
 * Fetches the init info through the given holder and stores it on QuasaTraAppHolder for later
 * readers.
 */
internal suspend fun dcPreInitCoroutine(currentTask: IoDispatcherHolder, quasaTraApp:
QuasaTraApp) {
    // Runs the pre-init on the holder's dispatcher
    val dcInitInfo = withContext(currentTask.dispatcher) { quasaTraApp.getPreInitialInformation() }
    DCLogger.log(LogLevel.Debug) { "[UICORE] WelcomePage DCInitInfo = $dcInitInfo" }
    // This assignment replaces any earlier stored value.
    QuasaTraAppHolder.initInfo = dcInitInfo

}
