/*
 * Holds one membership-card operation's display data: its type, validation rule and rule value,
 * hint text, a points-transfer flag and extra name/value columns.
 */
package com.torlanix.brivanor.v3.cardmanager

import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule

data class MemberCardOperationWrapper(
    val operationType: MembershipCardOperationType,
    val ruleType: MembershipCardOperationValidateRule,
    val ruleTypeValue: String,
    val operationHint: String,
    val isPointsTransfer: Boolean,
    val customColumns: List<CustomColumn>
) {
    data class CustomColumn(
        val columnName: String,
        val value: String
    )
}
