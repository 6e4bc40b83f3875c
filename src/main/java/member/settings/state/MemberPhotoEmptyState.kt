/*
 * Singleton with no data, standing for the empty photo state.
 */
package member.settings.state

object MemberPhotoEmptyState
