/*
 * Keeps optional init info and the QuasaTraApp, which QuasaTraAppFactory creates on the first
 * getApp call.
 */
package app.actions

import com.quasatra.app.morpheus.DCInitInfo
import com.quasatra.app.morpheus.QuasaTraApp

object QuasaTraAppHolder {
    var initInfo: DCInitInfo? = null

    val appLazy = lazy(initializer = QuasaTraAppFactory)

    fun getApp(): QuasaTraApp = appLazy.value
}
