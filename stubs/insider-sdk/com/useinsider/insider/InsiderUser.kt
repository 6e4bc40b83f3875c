// Stand-in for com.useinsider.insider.InsiderUser (Insider SDK, not served): the current user's
// identity and attributes, kept in memory.
package com.useinsider.insider

/**
 * login only stores the identifiers; the SDK also sends them to Insider to identify the user.
 */
class InsiderUser internal constructor() {
    @Volatile
    var locale: String? = null
    @Volatile
    var identifiers: InsiderIdentifiers? = null
        private set
    val customAttributes: MutableMap<String, Any?> = mutableMapOf()

    fun login(identifiers: InsiderIdentifiers) {
        this.identifiers = identifiers
    }

    fun logout() {
        identifiers = null
    }

    private fun set(key: String, value: Any?): InsiderUser {
        synchronized(customAttributes) { customAttributes[key] = value }
        return this
    }

    fun setCustomAttributeWithString(key: String, value: String?): InsiderUser = set(key, value)

    fun setCustomAttributeWithDouble(key: String, value: Double): InsiderUser = set(key, value)

    fun setCustomAttributeWithArray(key: String, value: Array<String>): InsiderUser = set(key, value.toList())
}
