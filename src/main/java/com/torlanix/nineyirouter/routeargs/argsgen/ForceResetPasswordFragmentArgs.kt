/*
 * Carries four required values, two strings and two ints, and moves them in and out of an Android
 * Bundle under keys equal to the property names. toBundle writes all four. fromBundle reads them
 * back in declaration order and rejects a bundle where any key is absent or holds null, so an
 * instance it returns has every value set.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg
import com.torlanix.nineyirouter.routeargs.putArgIn

/**
 * Every property is non-null, so fromBundle must fail rather than build an instance when a value
 * is missing.
 */
data class ForceResetPasswordFragmentArgs(
    val countryCode: String,
    val countryProfileId: Int,
    val phoneNumber: String,
    val shopId: Int,
) : NavArgs {
    /**
     * Uses the same four keys that fromBundle looks up; renaming a key here without changing it
     * there makes fromBundle throw the "is missing" error.
     */
    fun toBundle(): Bundle {
        val bundle = Bundle()
        putArgIn(String::class.java, bundle, countryCode, "countryCode")
        putArgIn(Int::class.java, bundle, countryProfileId, "countryProfileId")
        putArgIn(String::class.java, bundle, phoneNumber, "phoneNumber")
        putArgIn(Int::class.java, bundle, shopId, "shopId")
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): ForceResetPasswordFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels stored values, and does so
            // before any value is read.
            args.classLoader = ForceResetPasswordFragmentArgs::class.java.classLoader
            // Each val is assigned only in the if branch and the else branch throws, so the
            // compiler treats it as definitely assigned; the null check after the read smart-casts
            // it to non-null for the constructor.
            val __countryCode : String?
            if (args.containsKey("countryCode")) {
                __countryCode  = args.getOptionalArg(String::class.java, "countryCode")
                if (__countryCode == null) {
                    throw IllegalArgumentException("required argument countryCode should not be null ")
                }
            } else {
                // Checks run in declaration order, so a bundle lacking both countryCode and shopId
                // reports countryCode.
                throw IllegalArgumentException("required argument countryCode is missing ")
            }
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
            val __shopId : Int?
            if (args.containsKey("shopId")) {
                __shopId  = args.getOptionalArg(Int::class.java, "shopId")
                if (__shopId == null) {
                    throw IllegalArgumentException("required argument shopId should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument shopId is missing ")
            }
            return ForceResetPasswordFragmentArgs(
                countryCode = __countryCode,
                countryProfileId = __countryProfileId,
                phoneNumber = __phoneNumber,
                shopId = __shopId,
            )
        }
    }
}
