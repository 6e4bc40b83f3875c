/*
 * Pairs an optional remote config with a persisted-query switch that defaults to off.
 */
package app.cms2

data class RemoteConfigWrapper(
    val remoteConfig: app.cms2.RemoteConfig? = null,
    val isPersistedQueryEnabled: Boolean = false
)
