/*
 * Route handler option that sets the activity request code to 9999.
 */
package app.scan2

import app.route2.ActivityRouteHandler

object StandardScanResultRequestCodeSetter : (ActivityRouteHandler) -> Unit {

    override fun invoke(handler: ActivityRouteHandler) {
        handler.requestCode = 9999
    }
}
