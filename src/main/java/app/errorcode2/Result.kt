/*
 * Wraps the cause of a failure as either a network failure or an unknown failure.
 */
package app.errorcode2

abstract class Result(val cause: Throwable) {
    class NetworkFailure(cause: Throwable) : Result(cause)
    class UnknownFailure(cause: Throwable) : Result(cause)
}
