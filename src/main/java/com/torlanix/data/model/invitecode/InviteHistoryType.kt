package com.torlanix.data.model.invitecode

/**
 * Tab of the invite history: invites still in progress or ended ones. [typeName] is the "Type"
 * value the invite history request sends.
 */
enum class InviteHistoryType(val typeName: String) {
    Processing("Processing"),
    End("End"),
}
