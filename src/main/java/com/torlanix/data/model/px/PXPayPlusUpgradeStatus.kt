package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * Response of GetMemberIsUpgradeToPXPayPlus; a missing Data block is read as not upgraded by the
 * caller.
 */
data class PXPayPlusUpgradeStatus(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Data?,
    @SerializedName("Message") val message: String?,
) {
    data class Data(
        @SerializedName("IsUpgradeToPXPayPlus") val isUpgradeToPXPayPlus: Boolean?,
    )
}
