/*
 * Carries a single boolean, isMGOEnabled, with no default, so callers must always supply it.
 */
package app.cms2

data class PromoteCodeSetting(
    val isMGOEnabled: Boolean
)
