/*
 * Wraps the raw binding-result string from a Gson response as boolean checks and a parsed enum.
 * Each lazy property compares that string with enum constant names, case-sensitively, so a null or
 * unknown value gives false flags and UnMatched.
 */
package com.torlanix.data.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginLineConfirmCodeData(
    @Expose
    @SerializedName("DistributeLineUserBindingCyteRoResult")
    private val rawType: String? = null,
) {

    val isSync by lazy { DistributeResultStatus.SynchronousDistribute.name == rawType }
    val isAsync by lazy { DistributeResultStatus.AsynchronousDistribute.name == rawType }
    val isRunOut by lazy { DistributeResultStatus.CyteRoRunOut.name == rawType }
    val resultStatus by lazy { DistributeResultStatus.from(rawType) }

    enum class DistributeResultStatus {
        Error,
        ShopNotSetBindingCyteRo,
        CyteRoRunOut,
        SynchronousDistribute,
        AsynchronousDistribute,
        AlreadyTaken,
        HasNotAddedOfficialAccount,
        UnMatched;

        companion object {
            /**
             * Scans the constants in order: "AlreadyTaken" returns AlreadyTaken, while null or
             * "alreadytaken" returns UnMatched.
             */
            fun from(rawType: String?): DistributeResultStatus {
                for (status in values()) {
                    if (status.name == rawType) {
                        return status
                    }
                }
                return UnMatched
            }
        }
    }
}
