package n

/** Writes messages under [tag] to the writers of its config [a]. */
open class a_2(
    @JvmField val a: LoggerConfig,
    val tag: String = "",
) {
    /** Writes [message] of [severity], if [severity] is not below the config's minimum. */
    fun a(severity: m_2, message: String, throwable: Throwable? = null) {
        if (severity < a.a()) return
        for (writer in a.logWriterList) {
            writer.a(severity, message, tag, throwable)
        }
    }
}
