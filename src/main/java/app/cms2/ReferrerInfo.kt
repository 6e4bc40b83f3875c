/*
 * Carries only a shop name string, which has no default and cannot be null.
 */
package app.cms2

data class ReferrerInfo(
    val shopName: String
)
