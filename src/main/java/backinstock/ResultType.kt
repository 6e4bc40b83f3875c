package backinstock

/**
 * Each result carries the string in msg.
 */
internal enum class ResultType(val msg: String) {

    SUCCESS("success"),
    FAIL("fail");

    companion object
}
