/*
 * Holds seven navigation arguments and converts them to and from a Bundle. Every property has a
 * default, so an instance can be built with no arguments, yet fromBundle insists that each of the
 * seven keys exists. buildBundle writes all seven under those same keys. Only clearTopAfterLogin
 * must be non-null when read back; the other six accept a stored null.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn

/**
 * LoginMainActivityArgs() gives six nulls and clearTopAfterLogin = false, which is what a caller
 * gets without passing anything.
 */
data class LoginMainActivityArgs(
    val afterfDestination: RouteMeta? = null,
    val realFragmentName: String? = null,
    val realScheme: String? = null,
    val realArguments: Bundle? = null,
    val authToken: String? = null,
    val redirectUrl: String? = null,
    val clearTopAfterLogin: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginMainActivityArgs {
            // Set first so that values read below resolve their classes through the loader of this
            // class.
            args.classLoader = LoginMainActivityArgs::class.java.classLoader
            // The key keeps its spelling afterfDestination; buildBundle writes the same string,
            // and changing only one side makes fromBundle throw the "is missing" error.
            val __afterfDestination : RouteMeta?
            if (args.containsKey("afterfDestination")) {
                __afterfDestination  = args.getOptionalArg(RouteMeta::class.java, "afterfDestination")
            } else {
                // Although the property defaults to null, a bundle without this key is rejected
                // rather than falling back to the default.
                throw IllegalArgumentException("required argument afterfDestination is missing ")
            }
            val __realFragmentName : String?
            if (args.containsKey("realFragmentName")) {
                __realFragmentName  = args.getOptionalArg(String::class.java, "realFragmentName")
            } else {
                throw IllegalArgumentException("required argument realFragmentName is missing ")
            }
            val __realScheme : String?
            if (args.containsKey("realScheme")) {
                __realScheme  = args.getOptionalArg(String::class.java, "realScheme")
            } else {
                throw IllegalArgumentException("required argument realScheme is missing ")
            }
            val __realArguments : Bundle?
            if (args.containsKey("realArguments")) {
                __realArguments  = args.getOptionalArg(Bundle::class.java, "realArguments")
            } else {
                throw IllegalArgumentException("required argument realArguments is missing ")
            }
            val __authToken : String?
            if (args.containsKey("authToken")) {
                __authToken  = args.getOptionalArg(String::class.java, "authToken")
            } else {
                throw IllegalArgumentException("required argument authToken is missing ")
            }
            val __redirectUrl : String?
            if (args.containsKey("redirectUrl")) {
                __redirectUrl  = args.getOptionalArg(String::class.java, "redirectUrl")
            } else {
                throw IllegalArgumentException("required argument redirectUrl is missing ")
            }
            val __clearTopAfterLogin : Boolean?
            if (args.containsKey("clearTopAfterLogin")) {
                __clearTopAfterLogin  = args.getOptionalArg(Boolean::class.java, "clearTopAfterLogin")
                // clearTopAfterLogin is a non-null Boolean, so a stored null throws instead of
                // becoming the default false.
                if (__clearTopAfterLogin == null) {
                    throw IllegalArgumentException("required argument clearTopAfterLogin should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument clearTopAfterLogin is missing ")
            }
            return LoginMainActivityArgs(
                afterfDestination = __afterfDestination,
                realFragmentName = __realFragmentName,
                realScheme = __realScheme,
                realArguments = __realArguments,
                authToken = __authToken,
                redirectUrl = __redirectUrl,
                clearTopAfterLogin = __clearTopAfterLogin,
            )
        }
    }
    /**
     * Calls putArgIn for every property in declaration order, null ones included; the key strings
     * must stay identical to those in fromBundle for the two methods to match.
     */
    fun buildBundle(): Bundle {
        val __bundle : Bundle = Bundle()
            putArgIn(RouteMeta::class.java, __bundle, afterfDestination, "afterfDestination")
            putArgIn(String::class.java, __bundle, realFragmentName, "realFragmentName")
            putArgIn(String::class.java, __bundle, realScheme, "realScheme")
            // realArguments is passed as a Bundle nested inside the outer one, under its own key.
            putArgIn(Bundle::class.java, __bundle, realArguments, "realArguments")
            putArgIn(String::class.java, __bundle, authToken, "authToken")
            putArgIn(String::class.java, __bundle, redirectUrl, "redirectUrl")
            putArgIn(Boolean::class.java, __bundle, clearTopAfterLogin, "clearTopAfterLogin")
        return __bundle
    }
}
