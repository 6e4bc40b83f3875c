/*
 * Data object marker, so toString prints its name and equality is by type.
 */
package member.settings.state

data object MemberNotBindLine
