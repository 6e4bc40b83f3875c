package com.torlanix.pelsato.newlocation

/**
 * A process-wide record of which pages have shown a snackbar or a rationale, keyed by class simple
 * name. It lives as long as the process.
 */
class PageShownRegistry {

    /**
     * An absent key means the page has not been shown yet, the same as false.
     */
    val shownPages: LinkedHashMap<String, Boolean>

    val rationaleShownPages: LinkedHashMap<String, Boolean>

    companion object {
        /**
         * Singleton.
         * Thread safe in Java and Kotlin
         */
        private val instanceLazy = lazy { PageShownRegistry() }

        fun getInstance(): PageShownRegistry {
            return instanceLazy.value
        }
    }

    init {
        shownPages = LinkedHashMap()
        rationaleShownPages = LinkedHashMap()
    }

    /** Whether the page (by name) has already shown its GPS-off snackbar. */
    fun isGpsAlertShown(pageName: String): Boolean = shownPages[pageName] == true

    /** Records that the page (by name) has shown its GPS-off snackbar. */
    fun saveGpsAlertShown(pageName: String) {
        shownPages[pageName] = true
    }

    /** Records that the page (by name) has shown its location-permission rationale. */
    fun saveRationaleShown(pageName: String) {
        rationaleShownPages[pageName] = true
    }
}
