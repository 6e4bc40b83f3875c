/*
 * Stateless singleton standing for the empty present state.
 */
package member.settings.state

object MemberPresentEmptyState
