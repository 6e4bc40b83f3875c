package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * The shop's member card operation settings: for each operation (bind, remove, set default, ...)
 * how the card code is validated, the hint to show and the extra columns of its form. Gson does
 * not enforce the non-null fields, so a key missing from the payload still reads as null.
 */
data class MembershipCardOperationSettings(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<OperationSetting>? = null,
) {

    /** The settings of one card operation. */
    data class OperationSetting(
        @SerializedName("OperationType")
        val operationType: MembershipCardOperationType? = null,
        @SerializedName("RuleType")
        val ruleType: MembershipCardOperationValidateRule? = null,
        @SerializedName("RuleTypeValue")
        val ruleTypeValue: String? = null,
        @SerializedName("OperationHint")
        val operationHint: String? = null,
        @SerializedName("EnablePointsTransferPopup")
        val enablePointsTransferPopup: Boolean? = null,
        @SerializedName("CustomColumns")
        val customColumns: List<CustomColumn>? = null,
    )

    /** An extra column of an operation's form, shown in ascending [priority] order. */
    data class CustomColumn(
        @SerializedName("ColumnName")
        val columnName: String,
        @SerializedName("Value")
        val value: String,
        @SerializedName("Priority")
        val priority: Int? = null,
    )
}
