/*
 * Pairs a failure with its display message; either may be null.
 */
package app.search3

class ErrorState(val error: Throwable?, val message: String?)
