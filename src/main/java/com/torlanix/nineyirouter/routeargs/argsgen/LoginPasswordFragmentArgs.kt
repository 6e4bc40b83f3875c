/*
 * Reads four required arguments (two strings, then an Int, then a string) from a navigation
 * Bundle. Each must be present and non-null; the first key found absent or null, in declaration
 * order, throws IllegalArgumentException with a message naming it. There is no method to write the
 * bundle, so a caller must store values under the same four key names.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

data class LoginPasswordFragmentArgs(
    val countryCode: String,
    val aliasCode: String,
    val countryProfileId: Int,
    val phoneNumber: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginPasswordFragmentArgs {
            // Applied before any read so that values resolve their classes through the loader of
            // this class.
            args.classLoader = LoginPasswordFragmentArgs::class.java.classLoader
            val __countryCode : String?
            if (args.containsKey("countryCode")) {
                // A bundle holding countryCode = null throws "should not be null" here even if the
                // later keys are valid.
                __countryCode  = args.getOptionalArg(String::class.java, "countryCode")
                if (__countryCode == null) {
                    throw IllegalArgumentException("required argument countryCode should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument countryCode is missing ")
            }
            val __aliasCode : String?
            if (args.containsKey("aliasCode")) {
                __aliasCode  = args.getOptionalArg(String::class.java, "aliasCode")
                if (__aliasCode == null) {
                    throw IllegalArgumentException("required argument aliasCode should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument aliasCode is missing ")
            }
            // The null check smart-casts the Int? to Int, which the non-null constructor parameter
            // requires.
            val __countryProfileId : Int?
            if (args.containsKey("countryProfileId")) {
                __countryProfileId  = args.getOptionalArg(Int::class.java, "countryProfileId")
                if (__countryProfileId == null) {
                    throw IllegalArgumentException("required argument countryProfileId should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument countryProfileId is missing ")
            }
            val __phoneNumber : String?
            if (args.containsKey("phoneNumber")) {
                __phoneNumber  = args.getOptionalArg(String::class.java, "phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("required argument phoneNumber should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument phoneNumber is missing ")
            }
            // Named arguments make the differing order harmless; each value lands on the property
            // of the same name.
            return LoginPasswordFragmentArgs(
                countryProfileId = __countryProfileId,
                countryCode = __countryCode,
                aliasCode = __aliasCode,
                phoneNumber = __phoneNumber,
            )
        }
    }
}
