/*
 * Carries a single boolean, isEnabled, with no default, so callers must always supply it.
 */
package app.cms2

data class DisplayStoreListSetting(
    val isEnabled: Boolean
)
