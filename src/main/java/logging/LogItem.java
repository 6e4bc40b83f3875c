/*
 * Marker interface with no members, implemented by LogRecord to tag log entries.
 */
package logging;

public interface LogItem {
}
