// Stand-in for com.useinsider.insider.InsiderIdentifiers (Insider SDK, not served).
package com.useinsider.insider

class InsiderIdentifiers {
    val identifiers: MutableMap<String, String?> = mutableMapOf()

    fun addUserID(userID: String?): InsiderIdentifiers {
        identifiers["uuid"] = userID
        return this
    }
}
