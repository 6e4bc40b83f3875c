/*
 * Issue severities, compared by ordinal: WARNING, then ERROR, then HIDDEN.
 */
package ui.diagnostics

internal enum class Severity {
    WARNING,

    ERROR,

    HIDDEN
}
