/*
 * Carries the phone verification inputs: two password flags, the phone number, country code and
 * country profile id, all read from navigation arguments.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torlanix.nineyirouter.routeargs.getRequiredArg

/**
 * Defaults such as false and an empty phone serve callers that construct this directly.
 */
data class VerifyPhoneOnlyActivityArgs(
    val shouldSetPassword: Boolean = false,
    val shouldGoToSetPasswordDirectly: Boolean = false,
    val phone: String = "",
    val countryCode: String = "",
    val countryProfileId: Int = 0,
) : NavArgs {

    companion object {
        /**
         * fromBundle passes all five fields from getRequiredArg, so the constructor defaults never
         * apply to bundle-built instances.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPhoneOnlyActivityArgs {
            return VerifyPhoneOnlyActivityArgs(
                shouldSetPassword = bundle.getRequiredArg(Boolean::class.java, "shouldSetPassword"),
                shouldGoToSetPasswordDirectly = bundle.getRequiredArg(Boolean::class.java, "shouldGoToSetPasswordDirectly"),
                phone = bundle.getRequiredArg(String::class.java, "phone"),
                countryCode = bundle.getRequiredArg(String::class.java, "countryCode"),
                countryProfileId = bundle.getRequiredArg(Int::class.java, "countryProfileId")
            )
        }
    }
}
