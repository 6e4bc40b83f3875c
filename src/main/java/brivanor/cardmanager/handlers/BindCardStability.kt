/*
 * An empty singleton object that holds no state and defines no members.
 */
package brivanor.cardmanager.handlers

object BindCardStability
