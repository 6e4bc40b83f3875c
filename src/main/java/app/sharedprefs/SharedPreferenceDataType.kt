/*
 * Pairs a preference key with the PreferenceType migrate reads it as.
 */
package app.sharedprefs

data class SharedPreferenceDataType(
    val key: String,
    val type: PreferenceType
)
