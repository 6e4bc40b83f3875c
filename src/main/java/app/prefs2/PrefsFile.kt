package app.prefs2

/**
 * The preference files that moved out of the legacy shared file; each one is migrated from it
 * once (see CookieStore, BrivaNorPreferences, LoginPreferences).
 */
enum class PrefsFile(val fileName: String) {
    CookieStore("com.torlanix.cookiestore"),
    BrivaNor("com.torlanix.brivanor"),
    LoginPhone("com.torlanix.login.phone"),
}
