/*
 * Function object that returns a new Bundle on each call, holding the possibly null verifyType
 * under the key verifyType.
 */
package app.route.login

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs
import com.torlanix.nineyirouter.routeargs.putArgIn

class SocialSignInRegisterBundle(private val verifyType: String?) : () -> Bundle {
    override fun invoke(): Bundle {
        SocialSignInRegisterFragmentArgs(verifyType)
        return Bundle().apply {
            putArgIn(String::class.java, this@apply, verifyType, "verifyType")
        }
    }
}
