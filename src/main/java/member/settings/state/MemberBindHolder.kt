/*
 * Singleton marker with no fields; its identity alone carries meaning.
 */
package member.settings.state

object MemberBindHolder
