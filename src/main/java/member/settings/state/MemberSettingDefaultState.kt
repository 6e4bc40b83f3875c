/*
 * Single shared instance marking the default member settings state.
 */
package member.settings.state

object MemberSettingDefaultState
