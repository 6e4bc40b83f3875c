/*
 * Field-free singleton marking that member settings are loading.
 */
package member.settings.state

object MemberSettingLoadingState
