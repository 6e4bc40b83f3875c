package n

/** Logger settings that can be changed while the app runs. */
class l_2(
    @Volatile private var minSeverity: m_2,
    logWriters: List<g_2>,
) : LoggerConfig {
    @Volatile
    private var writers: List<g_2> = logWriters

    override fun a(): m_2 = minSeverity

    override val logWriterList: List<g_2>
        get() = writers

    /** Replaces the writers. */
    fun b(logWriters: List<g_2>) {
        writers = logWriters
    }

    /** Replaces the lowest written severity. */
    fun a(severity: m_2) {
        minSeverity = severity
    }
}
