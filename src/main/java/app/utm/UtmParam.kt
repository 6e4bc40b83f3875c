/*
 * Query-parameter names treated as campaign tracking; hasUtmParam matches them exactly and
 * case-sensitively.
 */
package app.utm

enum class UtmParam private constructor(val key: String) {
    UTM_SOURCE("utm_source"),
    GCLID("gclid"),
    ACLID("aclid"),
    UTM_CAMPAIGN("utm_campaign"),
    UTM_MEDIUM("utm_medium"),
    UTM_TERM("utm_term"),
    UTM_CONTENT("utm_content"),
    CP1("cp1"),
    FBCLID("fbclid");
}
