package quasatra.preinit

import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp

class DCPreInitInvokeCoroutine(private val dcHelper: QuasaTraApp?) {

    /**
     * Returns null when no QuasaTraApp was supplied, without suspending.
     */
    suspend operator fun invoke(): DCInitInfo? {
        return dcHelper?.getPreInitialInformation()
    }
}
