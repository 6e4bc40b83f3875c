package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn
import kotlin.jvm.JvmStatic

/**
 * Arguments of the register (set password) screen, under the keys LoginRegisterRouteAction writes:
 * the phone number being registered with its country, and the three flow flags.
 */
data class LoginRegisterFragmentArgs(
    val countryCode: String,
    val countryProfileId: Int,
    val phoneNumber: String,
    val fromResetFlow: Boolean,
    val isOpenFlow: Boolean,
    val isBindPhoneFlow: Boolean,
) : NavArgs {

    /** Writes every argument under the key fromBundle reads it back from. */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        putArgIn(String::class.java, bundle, countryCode, "countryCode")
        putArgIn(Int::class.java, bundle, countryProfileId, "countryProfileId")
        putArgIn(String::class.java, bundle, phoneNumber, "phoneNumber")
        putArgIn(Boolean::class.java, bundle, fromResetFlow, "fromResetFlow")
        putArgIn(Boolean::class.java, bundle, isOpenFlow, "isOpenFlow")
        putArgIn(Boolean::class.java, bundle, isBindPhoneFlow, "isBindPhoneFlow")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginRegisterFragmentArgs {
            // The class loader must be set before the first read from the bundle.
            args.setClassLoader(LoginRegisterFragmentArgs::class.java.classLoader)
            return LoginRegisterFragmentArgs(
                required(args, String::class.java, "countryCode"),
                required(args, Int::class.java, "countryProfileId"),
                required(args, String::class.java, "phoneNumber"),
                required(args, Boolean::class.java, "fromResetFlow"),
                required(args, Boolean::class.java, "isOpenFlow"),
                required(args, Boolean::class.java, "isBindPhoneFlow"),
            )
        }

        /** Every argument is required: a missing key or a null value throws. */
        private fun <T : Any> required(args: Bundle, type: Class<T>, key: String): T {
            if (!args.containsKey(key)) {
                throw IllegalArgumentException("required argument $key is missing ")
            }
            return args.getOptionalArg(type, key)
                ?: throw IllegalArgumentException("required argument $key should not be null ")
        }
    }
}
