package app.failable

/**
 * Result that contains data and 0 to many errors.
 *
 * Note that it is not [Result].
 */
data class FailableResult<out T>(
    val data: T,
    val errors: List<Throwable>
)
