package n

/** Severity of a log message, lowest first. */
enum class m_2 {
    Verbose,
    Debug,
    Info,
    Warn,
    Error,
    Assert,
}
