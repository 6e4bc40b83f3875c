package n

/** The shared logger of the app. */
object i {
    /** Writes to logcat, every severity, until its writers are replaced. */
    @JvmField
    val b: a_2 = a_2(l_2(m_2.Verbose, listOf(h_2())), "")
}
