/*
 * Empty class; the view model keeps one instance in its lock field.
 */
package app.invitecode2

class InviteCodeDetailStability
