package backinstock

/**
 * Each result carries the string in msg.
 */
internal enum class ResultType(val msg: String) {

    SUCCESS("success"),
    FAIL("fail");

    companion object {
        /** The result whose msg is [msg], or null for any other message. */
        fun from(msg: String?): ResultType? = entries.firstOrNull { it.msg == msg }
    }
}
