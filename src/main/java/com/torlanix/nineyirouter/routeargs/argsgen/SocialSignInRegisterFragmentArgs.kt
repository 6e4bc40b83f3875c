package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn
import kotlin.jvm.JvmStatic

/**
 * Arguments of the social sign-in register screen: the verify type (the account stage) it was
 * opened for, which may be absent.
 */
data class SocialSignInRegisterFragmentArgs(
    val verifyType: String? = null,
) : NavArgs {

    /** Writes the argument under the key fromBundle reads it back from. */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        putArgIn(String::class.java, bundle, verifyType, "verifyType")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): SocialSignInRegisterFragmentArgs {
            args.setClassLoader(SocialSignInRegisterFragmentArgs::class.java.classLoader)
            return SocialSignInRegisterFragmentArgs(args.getOptionalArg(String::class.java, "verifyType"))
        }
    }
}
