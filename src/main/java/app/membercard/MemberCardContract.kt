package app.membercard

/**
 * Common type of every item in the member-zone list: the adapter holds a list of these and each
 * view holder checks the concrete type it binds.
 */
interface MemberCardContract
