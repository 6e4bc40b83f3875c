/*
 * Rebuilds ten arguments from a navigation Bundle and offers no way to write them back, so the
 * bundle must be filled elsewhere under the same keys. Every key is required, but the properties
 * are checked in two ways. The four nullable strings (countryCode, aliasCode, phoneNumber, token)
 * accept a stored null, while verifyType and the Int and Boolean values throw when null. Checks
 * run in declaration order and the first failure throws IllegalArgumentException, so nothing is
 * built from a partly valid bundle.
 */
package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getOptionalArg

/**
 * A present-but-null key and an absent key differ here: a bundle with token mapped to null yields
 * token = null, while a bundle with no token entry throws "required argument token is missing".
 */
data class LoginChecksumFragmentArgs(
    val countryCode: String?,
    val aliasCode: String?,
    val countryProfileId: Int,
    val phoneNumber: String?,
    val verifyType: String,
    val fromResetFlow: Boolean,
    val isSmsOutOfLimit: Boolean,
    val token: String?,
    val isOpenFlow: Boolean,
    val fragmentContainerId: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(args: Bundle): LoginChecksumFragmentArgs {
            // Set before any read so that values read below resolve their classes through the
            // loader of this class.
            args.classLoader = LoginChecksumFragmentArgs::class.java.classLoader
            val __countryCode : String?
            if (args.containsKey("countryCode")) {
                // Null is allowed for countryCode, so only the absence of the key is an error.
                __countryCode  = args.getOptionalArg(String::class.java, "countryCode")
            } else {
                throw IllegalArgumentException("required argument countryCode is missing ")
            }
            val __aliasCode : String?
            if (args.containsKey("aliasCode")) {
                __aliasCode  = args.getOptionalArg(String::class.java, "aliasCode")
            } else {
                throw IllegalArgumentException("required argument aliasCode is missing ")
            }
            val __countryProfileId : Int?
            if (args.containsKey("countryProfileId")) {
                // countryProfileId is a non-null Int in the constructor, so a null here must
                // throw; the check also smart-casts the value for the constructor call.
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
            } else {
                throw IllegalArgumentException("required argument phoneNumber is missing ")
            }
            val __verifyType : String?
            if (args.containsKey("verifyType")) {
                // verifyType is the only String that rejects null; the other four strings pass
                // through as read.
                __verifyType  = args.getOptionalArg(String::class.java, "verifyType")
                if (__verifyType == null) {
                    throw IllegalArgumentException("required argument verifyType should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument verifyType is missing ")
            }
            val __fromResetFlow : Boolean?
            if (args.containsKey("fromResetFlow")) {
                // The three Booleans follow the same rule; for example, a bundle whose
                // fromResetFlow maps to null stops here and never reaches isSmsOutOfLimit.
                __fromResetFlow  = args.getOptionalArg(Boolean::class.java, "fromResetFlow")
                if (__fromResetFlow == null) {
                    throw IllegalArgumentException("required argument fromResetFlow should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument fromResetFlow is missing ")
            }
            val __isSmsOutOfLimit : Boolean?
            if (args.containsKey("isSmsOutOfLimit")) {
                __isSmsOutOfLimit  = args.getOptionalArg(Boolean::class.java, "isSmsOutOfLimit")
                if (__isSmsOutOfLimit == null) {
                    throw IllegalArgumentException("required argument isSmsOutOfLimit should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument isSmsOutOfLimit is missing ")
            }
            val __token : String?
            if (args.containsKey("token")) {
                __token  = args.getOptionalArg(String::class.java, "token")
            } else {
                throw IllegalArgumentException("required argument token is missing ")
            }
            val __isOpenFlow : Boolean?
            if (args.containsKey("isOpenFlow")) {
                __isOpenFlow  = args.getOptionalArg(Boolean::class.java, "isOpenFlow")
                if (__isOpenFlow == null) {
                    throw IllegalArgumentException("required argument isOpenFlow should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument isOpenFlow is missing ")
            }
            val __fragmentContainerId : Int?
            if (args.containsKey("fragmentContainerId")) {
                // This is the last check; reaching the return means all ten keys were present and
                // every non-null property held a value.
                __fragmentContainerId  = args.getOptionalArg(Int::class.java, "fragmentContainerId")
                if (__fragmentContainerId == null) {
                    throw IllegalArgumentException("required argument fragmentContainerId should not be null ")
                }
            } else {
                throw IllegalArgumentException("required argument fragmentContainerId is missing ")
            }
            return LoginChecksumFragmentArgs(
                countryCode = __countryCode,
                aliasCode = __aliasCode,
                countryProfileId = __countryProfileId,
                phoneNumber = __phoneNumber,
                verifyType = __verifyType,
                fromResetFlow = __fromResetFlow,
                isSmsOutOfLimit = __isSmsOutOfLimit,
                token = __token,
                isOpenFlow = __isOpenFlow,
                fragmentContainerId = __fragmentContainerId,
            )
        }
    }
}
