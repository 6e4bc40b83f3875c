package app.failable

/**
 * Collects the errors of every [FailableResult] unwrapped through it.
 */
class ResultAccumulator {

    private val errors: ArrayList<Throwable> = ArrayList()

    /**
     * Exposes the live backing list rather than a copy, so callers can see later additions and
     * change it.
     */
    val errorList: ArrayList<Throwable>
        get() = errors

    /**
     * The receiver's errors are appended to this accumulator before its data is returned, so every
     * unwrap adds to errorList even when the list is empty.
     */
    fun <T> FailableResult<T>.unwrap(): T {
        this@ResultAccumulator.errors.addAll(errors)
        return data
    }
}
