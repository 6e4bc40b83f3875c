/*
 * Route action for the register step. Invoking it gives the RouteInfo a lambda that writes the
 * country code, profile id, phone number and three flow flags into a new Bundle. The flags
 * fromResetFlow, isOpenFlow and isBindPhoneFlow are stored as given, and this code does not check
 * how they combine.
 */
package app.route.login

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.nineyirouter.routeargs.argsgen.LoginRegisterFragmentArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class LoginRegisterRouteAction(
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
    private val fromResetFlow: Boolean,
    private val isOpenFlow: Boolean,
    private val isBindPhoneFlow: Boolean
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs {
            LoginRegisterFragmentArgs(
                countryCode,
                countryProfileId,
                phoneNumber,
                fromResetFlow,
                isOpenFlow,
                isBindPhoneFlow
            )
            // As the lambda's last expression, this Bundle is what setRouteArgs receives. The
            // class argument tells putArgIn whether each value is a String, an Int or a Boolean.
            Bundle().apply {
                putArgIn(String::class.java, this@apply, countryCode, "countryCode")
                putArgIn(Int::class.java, this@apply, countryProfileId, "countryProfileId")
                putArgIn(String::class.java, this@apply, phoneNumber, "phoneNumber")
                putArgIn(Boolean::class.java, this@apply, fromResetFlow, "fromResetFlow")
                putArgIn(Boolean::class.java, this@apply, isOpenFlow, "isOpenFlow")
                putArgIn(Boolean::class.java, this@apply, isBindPhoneFlow, "isBindPhoneFlow")
            }
        }
    }
}
