/*
 * Stateless singleton marking a spacer entry among member card entries.
 */
package app.member.data

import app.membercard.MemberCardContract

object MemberSpacerData : MemberCardContract
