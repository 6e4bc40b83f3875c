/*
 * Declares an empty singleton object; it holds no members and no state.
 */
package app.search

object DefaultInstanceHolder
