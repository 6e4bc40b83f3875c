/*
 * Route action that gives the RouteInfo a lambda packing the non-null country profile id, country
 * code, alias code and phone number into a Bundle for the password step.
 */
package app.route.login

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.nineyirouter.routeargs.argsgen.LoginPasswordFragmentArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class LoginPasswordRouteAction(
    private val countryProfileId: Int,
    private val countryCode: String,
    private val aliasCode: String,
    private val phoneNumber: String
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs {
            LoginPasswordFragmentArgs(countryCode, aliasCode, countryProfileId, phoneNumber)
            // This Bundle is the lambda's last expression, so it is the result. Its keys are
            // string literals and do not follow property renames.
            Bundle().apply {
                putArgIn(String::class.java, this@apply, countryCode, "countryCode")
                putArgIn(String::class.java, this@apply, aliasCode, "aliasCode")
                putArgIn(Int::class.java, this@apply, countryProfileId, "countryProfileId")
                putArgIn(String::class.java, this@apply, phoneNumber, "phoneNumber")
            }
        }
    }
}
