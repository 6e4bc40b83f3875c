/*
 * Declares an empty singleton object with no members or behaviour.
 */
package app.startup3

object HistoryItem
