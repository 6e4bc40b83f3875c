/*
 * The third-party auth flag is nullable, so unknown is kept apart from false, but the SSO flag is
 * required.
 */
package app.cms2

data class ShopStaticSetting(
    val isThirdPartyBasedAuthEnabled: Boolean?,
    val isThirdPartyAppSSOEnabled: Boolean
)
