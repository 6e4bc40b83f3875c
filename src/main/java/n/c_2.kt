package n

/**
 * Passes messages on to [writer]; a message longer than [maxLength] characters (logcat cuts
 * long lines) is passed on in pieces of [chunkSize] characters.
 */
class c_2(
    private val writer: g_2,
    private val maxLength: Int,
    private val chunkSize: Int,
) : g_2() {
    override fun a(severity: m_2, message: String, tag: String, throwable: Throwable?) {
        if (message.length <= maxLength) {
            writer.a(severity, message, tag, throwable)
            return
        }
        val chunks = message.chunked(chunkSize)
        chunks.forEachIndexed { index, chunk ->
            // The throwable goes with the last piece only.
            writer.a(severity, chunk, tag, if (index == chunks.lastIndex) throwable else null)
        }
    }
}
