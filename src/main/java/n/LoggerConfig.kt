package n

/** Settings of a logger [a_2]: its lowest written severity and its writers. */
interface LoggerConfig {
    /** The lowest severity that is written. */
    fun a(): m_2

    /** Where messages are written. */
    val logWriterList: List<g_2>
}
