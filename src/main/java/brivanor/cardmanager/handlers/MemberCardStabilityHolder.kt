/*
 * Declares an empty singleton object that has no members, state or behaviour.
 */
package brivanor.cardmanager.handlers

object MemberCardStabilityHolder
