/*
 * Marker object with no fields for the empty settings state.
 */
package member.settings.state

object MemberSettingEmptyState
