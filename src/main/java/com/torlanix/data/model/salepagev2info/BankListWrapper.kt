/*
 * Groups a pay type's display name, interest flag and bank list, which defaults to empty.
 */
package com.torlanix.data.model.salepagev2info

data class BankListWrapper(
    val payType: String,
    val displayName: String,
    val bankList: List<String> = emptyList(),
    val hasInterest: Boolean
)
