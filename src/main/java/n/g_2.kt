package n

/** Writes log messages somewhere. */
abstract class g_2 {
    /** Writes [message] of [severity] under [tag], with [throwable] if there is one. */
    abstract fun a(severity: m_2, message: String, tag: String, throwable: Throwable?)
}
