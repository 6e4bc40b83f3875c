/*
 * Route action carrying the ten values the login checksum step needs. Invoking it gives the
 * RouteInfo a lambda that writes each value into a fresh Bundle under a key spelled like its
 * property. Nullable strings and non-null primitives all go through the same putArgIn call, which
 * is told each value's type by the class passed first.
 */
package app.route.login

import android.os.Bundle
import app.router3.RouteInfo
import com.torlanix.nineyirouter.routeargs.argsgen.LoginChecksumFragmentArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class LoginChecksumRouteAction(
    private val countryCode: String?,
    private val aliasCode: String?,
    private val countryProfileId: Int,
    private val phoneNumber: String?,
    private val verifyType: String,
    private val fromResetFlow: Boolean,
    private val isSmsOutOfLimit: Boolean,
    private val token: String?,
    private val isOpenFlow: Boolean,
    private val fragmentContainerId: Int
) : (RouteInfo) -> Unit {

    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.setRouteArgs {
            LoginChecksumFragmentArgs(
                countryCode,
                aliasCode,
                countryProfileId,
                phoneNumber,
                verifyType,
                fromResetFlow,
                isSmsOutOfLimit,
                token,
                isOpenFlow,
                fragmentContainerId
            )
            // The lambda's result is this Bundle, not the args object built just above, because a
            // Kotlin lambda returns its last expression. Each key is a string literal, so renaming
            // a property leaves its key unchanged.
            Bundle().apply {
                putArgIn(String::class.java, this@apply, countryCode, "countryCode")
                putArgIn(String::class.java, this@apply, aliasCode, "aliasCode")
                putArgIn(Int::class.java, this@apply, countryProfileId, "countryProfileId")
                putArgIn(String::class.java, this@apply, phoneNumber, "phoneNumber")
                putArgIn(String::class.java, this@apply, verifyType, "verifyType")
                putArgIn(Boolean::class.java, this@apply, fromResetFlow, "fromResetFlow")
                putArgIn(Boolean::class.java, this@apply, isSmsOutOfLimit, "isSmsOutOfLimit")
                putArgIn(String::class.java, this@apply, token, "token")
                putArgIn(Boolean::class.java, this@apply, isOpenFlow, "isOpenFlow")
                putArgIn(Int::class.java, this@apply, fragmentContainerId, "fragmentContainerId")
            }
        }
    }
}
