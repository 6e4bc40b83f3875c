/*
 * Orders issues by severity, and when two severities tie, comparing also makes both issues report.
 */
package ui.diagnostics

internal abstract class Issue : Comparable<Issue> {
    abstract fun severity(): Severity

    abstract fun report()

    override fun compareTo(other: Issue): Int {
        val comparison = severity().compareTo(other.severity())
        if (comparison == 0) {
            report()
            other.report()
        }
        return comparison
    }
}
